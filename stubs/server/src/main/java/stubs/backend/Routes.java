/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): the route table and what
 * every answer shares. The success envelope {"response", "meta", "errors": null}, the meta block
 * (the caller's signup queue place and list revisions), and paging ({"paged": {"next": n|null}},
 * pages from 1).
 */
package stubs.backend;

import stubs.backend.Http.ApiError;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

import java.util.List;

final class Routes {

    private final Store store;

    Routes(Store store) {
        this.store = store;
    }

    Http.Router router() {
        Http.Router router = new Http.Router(store);
        new AccountRoutes(store, this).register(router);
        new ArtworkRoutes(store, this).register(router);
        new TwitterRoutes(store, this).register(router);
        return router;
    }

    /** Meta for the caller: queue place (null once admitted) and current list revisions. */
    Json.Meta meta(Store.User user) {
        return user == null ? new Json.Meta(null, null, null)
                : new Json.Meta(store.queueOf(user), store.revisions(user), null);
    }

    /**
     * Meta after a change to some of the caller's lists: only the changed revisions, as
     * "updated_revisions" (the app merges the returned artwork into those lists).
     */
    Json.Meta changed(Store.User user, boolean own, boolean liked, boolean flagged) {
        return new Json.Meta(store.queueOf(user), null, new Json.Revisions(
                own ? user.ownRevision : null, liked ? user.likedRevision : null,
                flagged ? user.flaggedRevision : null));
    }

    /** {"response": profile (with token), "meta": {"signup_queue": ..., "current_revisions": ...}} */
    Response profile(Store.User user, int status) {
        return Response.json(status, new Json.Envelope(store.profile(user), meta(user), null));
    }

    Response ok(Request r, int status, Object payload) {
        return Response.json(status, new Json.Envelope(payload, meta(r.user), null));
    }

    /** One page of the items (page size from the store), with "paged.next" and the caller's meta. */
    Response page(Request r, List<?> items) {
        int page = r.page();
        int size = store.pageSize;
        int from = (page - 1) * size;
        if (page < 1 || page > 1 && from >= items.size()) {
            throw ApiError.detail(404, "Invalid page.");
        }
        List<?> slice = items.subList(from, Math.min(items.size(), from + size));
        Integer next = from + size < items.size() ? page + 1 : null;
        return Response.json(200, new Json.PagedEnvelope(slice, new Json.Paged(next), meta(r.user), null));
    }
}
