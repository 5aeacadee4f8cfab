/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): the artwork endpoints, and
 * the S3-style upload endpoint that /uploadmedia/ hands out as its "action" (a multipart form POST
 * answered 201 with <Key>), plus /media/ which serves the uploaded PNGs at the artworks' urls.
 * Create, fork, update, delete, like/unlike, flag/unflag, the caller's own/liked/flagged lists
 * (with their revisions in meta), details, batch details, by author, friends', popular, public,
 * text search, tags and tag suggestions.
 */
package stubs.backend;

import com.google.gson.JsonElement;
import stubs.backend.Http.ApiError;
import stubs.backend.Http.FieldErrors;
import stubs.backend.Http.Request;
import stubs.backend.Http.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class ArtworkRoutes {

    private final Store store;
    private final Routes routes;

    ArtworkRoutes(Store store, Routes routes) {
        this.store = store;
        this.routes = routes;
    }

    void register(Http.Router router) {
        router.add("POST", "/artwork/?", true, this::create);
        router.add("GET", "/artwork/?", false, this::byAuthor);
        router.add("GET", "/artwork/popular/?", false, this::popular);
        router.add("GET", "/artwork/public/?", false, this::publicArtworks);
        router.add("GET", "/artwork/search/([^/]+)/?", false, this::search);
        router.add("GET", "/artwork/(\\d+)/?", false, this::details);
        router.add("PATCH", "/artwork/(\\d+)/?", true, this::update);
        router.add("DELETE", "/artwork/(\\d+)/?", true, this::delete);
        router.add("POST", "/artwork/(\\d+)/forks/?", true, this::fork);
        router.add("GET", "/artwork/(\\d+)/uploadmedia/?", true, this::uploadAccess);
        router.add("POST", "/artwork/(\\d+)/favorite/?", true, r -> like(r, true));
        router.add("DELETE", "/artwork/(\\d+)/favorite/?", true, r -> like(r, false));
        router.add("POST", "/artwork/(\\d+)/flag/?", true, r -> flag(r, true));
        router.add("DELETE", "/artwork/(\\d+)/flag/?", true, r -> flag(r, false));
        router.add("GET", "/me/artwork/?", true, r -> idList(r, a -> a.authorId == r.user.id));
        router.add("GET", "/me/favorites/?", true, r -> idList(r, a -> a.likedBy.contains(r.user.id)));
        router.add("GET", "/me/flagged/?", true, r -> idList(r, a -> a.flaggedBy.contains(r.user.id)));
        router.add("GET", "/me/artwork/full/?", true, this::batch);
        router.add("GET", "/tag/?", false, this::tagSuggestions);
        router.add("GET", "/tag/([^/]+)/?", false, this::byTag);
        router.add("POST", "/upload/?", false, this::upload);
        router.add("GET", "/media/(.+)", false, this::media);
    }

    // ---- writing ----

    private Response create(Request r) {
        Store.Artwork artwork = store.createArtwork(r.user);
        return Response.json(201, new Json.Envelope(new Json.ArtworkId(artwork.id),
                routes.changed(r.user, true, false, false), null));
    }

    private Response fork(Request r) {
        Store.Artwork original = visible(r);
        if (!original.complete()) {
            throw ApiError.nonField("This artwork has no picture to fork yet.");
        }
        Store.Artwork fork = store.createArtwork(r.user);
        fork.forkOffId = original.id;
        fork.originalAuthorId = original.originalAuthorId != null ? original.originalAuthorId : original.authorId;
        fork.title = original.title;
        fork.tags = new ArrayList<>(original.tags);
        fork.width = original.width;
        fork.height = original.height;
        fork.mediaKey = original.mediaKey;
        return single(201, fork, routes.changed(r.user, true, false, false));
    }

    /** Upload form data for the artwork's next picture: this server's /upload/ and a one-time policy. */
    private Response uploadAccess(Request r) {
        Store.Artwork artwork = own(r);
        String key = "artworks/" + artwork.id + "/" + store.randomHex(6) + ".png";
        // The policy is a random one-time ticket looked up in the store, unlike Amazon S3, where
        // it is a base64-encoded JSON policy document that must arrive with a matching signature
        // and stays valid until its own expiration time.
        String policy = store.randomHex(16);
        store.uploadTickets.put(policy, new Store.UploadTicket(artwork.id, key));
        List<Json.Param> fields = List.of(
                new Json.Param("key", key),
                new Json.Param("acl", "public-read"),
                new Json.Param("success_action_status", "201"),
                new Json.Param("policy", policy));
        return routes.ok(r, 200, new Json.UploadAccess(artwork.id,
                new Json.S3UploadDict(store.baseUrl + "/upload/", fields)));
    }

    /** The S3-style form POST: fields (key, policy, ...), then Content-Type, then file. */
    private Response upload(Request r) {
        Map<String, Multipart.Part> form;
        try {
            form = Multipart.parse(r.body, r.contentType);
        } catch (IllegalArgumentException e) {
            return s3Error(400, "MalformedPOSTRequest", e.getMessage());
        }
        String key = form.containsKey("key") ? form.get("key").text() : null;
        String policy = form.containsKey("policy") ? form.get("policy").text() : null;
        Store.UploadTicket ticket = policy == null ? null : store.uploadTickets.get(policy);
        // Only the key and the policy ticket are checked here. The acl and any other form fields
        // are ignored, unlike S3, which rejects a POST whose fields are not all covered by the
        // policy's conditions.
        if (ticket == null || !ticket.key().equals(key) || !store.artworks.containsKey(ticket.artworkId())) {
            return s3Error(403, "AccessDenied", "Invalid according to Policy: Policy Condition failed");
        }
        Multipart.Part file = form.get("file");
        if (file == null || file.data().length == 0) {
            return s3Error(400, "InvalidArgument", "POST requires exactly one file upload per request.");
        }
        // Removing the ticket makes each policy good for a single upload. An S3 policy can be
        // reused for further uploads until it expires.
        store.uploadTickets.remove(policy);
        store.media.put(key, file.data());
        String status = form.containsKey("success_action_status") ? form.get("success_action_status").text() : "";
        // A missing or unrecognised status gives 204 here, as it does on S3. A status of 200,
        // though, still gets the XML body below, while S3 answers 200 with an empty document and
        // sends the PostResponse XML only for 201.
        if (!status.equals("201") && !status.equals("200")) {
            return new Response(204, "text/plain", new byte[0]);
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<PostResponse>"
                + "<Location>" + Http.html(store.mediaUrl(key)) + "</Location>"
                + "<Bucket>welteria-media</Bucket>"
                + "<Key>" + Http.html(key) + "</Key>"
                + "<ETag>\"" + Store.md5(new String(file.data(), StandardCharsets.ISO_8859_1)) + "\"</ETag>"
                + "</PostResponse>";
        return Response.text(Integer.parseInt(status), "application/xml", xml)
                .header("Location", store.mediaUrl(key));
    }

    private Response update(Request r) {
        Store.Artwork artwork = own(r);
        FieldErrors errors = new FieldErrors();
        String key = r.string("new_s3_key");
        if (key != null && !key.isEmpty()
                && !(store.media.containsKey(key) && key.startsWith("artworks/" + artwork.id + "/"))) {
            errors.add("new_s3_key", "No upload with this key for this artwork.");
        }
        Integer width = integer(r, "width", errors);
        Integer height = integer(r, "height", errors);
        String title = r.string("title");
        if (title != null && title.trim().length() > 100) {
            errors.add("title", "Ensure this field has no more than 100 characters.");
        }
        errors.throwIfAny();

        boolean wasListed = store.listed(artwork, null);
        if (key != null && !key.isEmpty()) {
            artwork.mediaKey = key;
            int[] size = pngSize(store.media.get(key));
            if (size != null) {
                artwork.width = size[0];
                artwork.height = size[1];
            }
        }
        if (width != null && width > 0) {
            artwork.width = width;
        }
        if (height != null && height > 0) {
            artwork.height = height;
        }
        if (title != null) {
            artwork.title = title.trim();
        }
        if (r.has("tags")) {
            artwork.tags = tags(r.json().get("tags"));
        }
        if (r.has("is_private") && !r.json().get("is_private").isJsonNull()) {
            artwork.isPrivate = r.json().get("is_private").getAsBoolean();
        }
        r.user.ownRevision++;
        if (wasListed != store.listed(artwork, null) || key != null) {
            store.touchListsContaining(artwork);
        }
        return single(200, artwork, routes.changed(r.user, true, false, false));
    }

    private Response delete(Request r) {
        Store.Artwork artwork = own(r);
        store.artworks.remove(artwork.id);
        store.uploadTickets.values().removeIf(t -> t.artworkId() == artwork.id);
        store.touchListsContaining(artwork);
        r.user.ownRevision++;
        return Response.json(200, new Json.Envelope(null, routes.changed(r.user, true, false, false), null));
    }

    private Response like(Request r, boolean like) {
        Store.Artwork artwork = visible(r);
        if (like ? artwork.likedBy.add(r.user.id) : artwork.likedBy.remove(r.user.id)) {
            r.user.likedRevision++;
        }
        return single(200, artwork, routes.changed(r.user, false, true, false));
    }

    private Response flag(Request r, boolean flag) {
        Store.Artwork artwork = visible(r);
        if (flag ? artwork.flaggedBy.add(r.user.id) : artwork.flaggedBy.remove(r.user.id)) {
            r.user.flaggedRevision++;
        }
        return single(200, artwork, routes.changed(r.user, false, false, true));
    }

    // ---- reading ----

    private Response idList(Request r, Predicate<Store.Artwork> filter) {
        List<Json.ArtworkId> ids = store.artworks(filter.and(a -> store.visible(a, r.user)), Store.NEWEST_FIRST)
                .stream().map(a -> new Json.ArtworkId(a.id)).toList();
        return routes.ok(r, 200, ids);
    }

    private Response batch(Request r) {
        List<Json.ArtworkView> found = new ArrayList<>();
        for (String id : commaList(r.query("id"))) {
            Store.Artwork artwork = store.artworks.get(parseId(id, "id"));
            if (artwork != null && store.visible(artwork, r.user)) {
                found.add(store.artworkView(artwork));
            }
        }
        return Response.json(200, new Json.PagedEnvelope(found, new Json.Paged(null), routes.meta(r.user), null));
    }

    private Response details(Request r) {
        return single(200, visible(r), routes.meta(r.user));
    }

    /**
     * /artwork/?author=1,2&ordering=-created_at&page=n: those users' artworks (own private ones
     * too); an empty author list matches none.
     */
    private Response byAuthor(Request r) {
        Set<Long> authors = new LinkedHashSet<>();
        for (String id : commaList(r.query("author"))) {
            authors.add(parseId(id, "author"));
        }
        Comparator<Store.Artwork> order = "created_at".equals(r.query("ordering"))
                ? Store.NEWEST_FIRST.reversed() : Store.NEWEST_FIRST;
        return pageOf(r, a -> authors.contains(a.authorId)
                && (store.listed(a, r.user) || r.user != null && a.authorId == r.user.id && a.complete()), order);
    }

    private Response popular(Request r) {
        return pageOf(r, a -> store.listed(a, r.user),
                Comparator.comparingInt((Store.Artwork a) -> a.likedBy.size()).reversed().thenComparing(Store.NEWEST_FIRST));
    }

    private Response publicArtworks(Request r) {
        return pageOf(r, a -> store.listed(a, r.user), Store.NEWEST_FIRST);
    }

    /** Every word of the query must appear in the title, a tag or the author's nickname. */
    private Response search(Request r) {
        List<String> words = Arrays.stream(r.param(0).toLowerCase(Locale.ROOT).split("\\s+"))
                .filter(w -> !w.isEmpty()).toList();
        return pageOf(r, a -> store.listed(a, r.user) && words.stream().allMatch(w -> {
            Store.User author = store.users.get(a.authorId);
            return a.title.toLowerCase(Locale.ROOT).contains(w) || a.tags.stream().anyMatch(t -> t.contains(w))
                    || author != null && author.nickname.toLowerCase(Locale.ROOT).contains(w);
        }), Store.NEWEST_FIRST);
    }

    private Response byTag(Request r) {
        String tag = normalizeTag(r.param(0));
        return pageOf(r, a -> store.listed(a, r.user) && a.tags.contains(tag), Store.NEWEST_FIRST);
    }

    /** Tags of public artworks starting with the query, most used first. */
    private Response tagSuggestions(Request r) {
        String prefix = normalizeTag(r.query("query") == null ? "" : r.query("query"));
        Map<String, Integer> counts = new HashMap<>();
        for (Store.Artwork artwork : store.artworks.values()) {
            if (store.listed(artwork, null)) {
                artwork.tags.stream().filter(t -> t.startsWith(prefix)).forEach(t -> counts.merge(t, 1, Integer::sum));
            }
        }
        List<Json.TagSuggestion> suggestions = counts.entrySet().stream()
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(10).map(e -> new Json.TagSuggestion(e.getKey(), e.getValue())).toList();
        return routes.ok(r, 200, suggestions);
    }

    private Response media(Request r) {
        byte[] data = store.media.get(r.param(0));
        if (data == null) {
            return Response.text(404, "text/plain", "Not found.");
        }
        // Every object is served as image/png whatever Content-Type the upload form carried,
        // unlike S3, which stores the form's Content-Type with the object and serves it back.
        return new Response(200, "image/png", data).header("Cache-Control", "public, max-age=31536000");
    }

    // ---- helpers ----

    private Response pageOf(Request r, Predicate<Store.Artwork> filter, Comparator<Store.Artwork> order) {
        return routes.page(r, store.artworks(filter, order).stream().map(store::artworkView).toList());
    }

    private Response single(int status, Store.Artwork artwork, Json.Meta meta) {
        return Response.json(status, new Json.Envelope(store.artworkView(artwork), meta, null));
    }

    /** The path's artwork if the caller may see it (404 otherwise). */
    private Store.Artwork visible(Request r) {
        Store.Artwork artwork = store.artworks.get(r.id(0));
        if (artwork == null || !store.visible(artwork, r.user)) {
            throw ApiError.notFound();
        }
        return artwork;
    }

    /** The path's artwork if the caller wrote it (404 if unseen, 403 if someone else's). */
    private Store.Artwork own(Request r) {
        Store.Artwork artwork = visible(r);
        if (artwork.authorId != r.user.id) {
            throw ApiError.forbidden();
        }
        return artwork;
    }

    private static Integer integer(Request r, String field, FieldErrors errors) {
        if (!r.has(field) || r.json().get(field).isJsonNull()) {
            return null;
        }
        try {
            int value = r.json().get(field).getAsInt();
            if (value >= 0 && value <= 4096) {
                return value;
            }
        } catch (RuntimeException e) {
            // falls through to the error below
        }
        errors.add(field, "A valid integer between 0 and 4096 is required.");
        return null;
    }

    /** "Cat, sky,#Cat" -> [cat, sky]: trimmed, lowercase, no '#', no blanks or repeats. */
    private static List<String> tags(JsonElement value) {
        List<String> raw = new ArrayList<>();
        if (value != null && value.isJsonArray()) {
            value.getAsJsonArray().forEach(e -> raw.add(e.getAsString()));
        } else if (value != null && !value.isJsonNull()) {
            raw.addAll(Arrays.asList(value.getAsString().split(",")));
        }
        return raw.stream().map(ArtworkRoutes::normalizeTag).filter(t -> !t.isEmpty()).distinct().toList();
    }

    private static String normalizeTag(String tag) {
        String t = tag.trim().toLowerCase(Locale.ROOT);
        return t.startsWith("#") ? t.substring(1).trim() : t;
    }

    private static List<String> commaList(String value) {
        return value == null ? List.of()
                : Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
    }

    private static long parseId(String id, String field) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            throw FieldErrors.single(field, "\"" + id + "\" is not a valid id.");
        }
    }

    /** Width and height from a PNG's IHDR chunk; null if the bytes are not a PNG. */
    static int[] pngSize(byte[] data) {
        byte[] signature = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
        if (data == null || data.length < 24 || !Arrays.equals(Arrays.copyOf(data, 8), signature)) {
            return null;
        }
        return new int[]{readInt(data, 16), readInt(data, 20)};
    }

    private static int readInt(byte[] data, int at) {
        return (data[at] & 0xff) << 24 | (data[at + 1] & 0xff) << 16 | (data[at + 2] & 0xff) << 8 | (data[at + 3] & 0xff);
    }

    private static Response s3Error(int status, String code, String message) {
        return Response.text(status, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<Error><Code>" + code + "</Code><Message>" + Http.html(message) + "</Message></Error>");
    }
}
