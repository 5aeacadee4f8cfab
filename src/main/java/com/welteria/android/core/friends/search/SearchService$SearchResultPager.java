/*
 * Drives paged user search for one fixed query. loadPage asks the backend for a page, resolves
 * each returned user against the friend repository and wraps the list with the response's paging
 * info. hasNextPage and the merger then decide whether to continue and how each new page joins the
 * ones already loaded.
 */
package com.welteria.android.core.friends.search;

import android.support.annotation.Nullable;

import com.welteria.android.core.common.rx.Paging$PageMerger;
import com.welteria.android.core.common.rx.Paging$Pager;

import rx.Observable;

public class SearchService$SearchResultPager implements Paging$Pager<SearchService$SearchResult> {
        private final SearchService service;
        private final String     query;

        public SearchService$SearchResultPager(SearchService searchService, String q) {
            service = searchService;
            query = q;
        }

        @Override
        public Observable<SearchService$SearchResult> loadPage(@Nullable SearchService$SearchResult searchResult) {
            // With no earlier result, loading starts at page 1; otherwise it uses the next-page
            // value the backend returned last time.
            var next = searchResult == null ? 1 : searchResult.paging.next;

            // Each user's lookup runs through flatMap, so toList gathers FoundUsers in the order
            // the lookups emit, which flatMap does not tie to the order of the backend response.
            return service.backendApi.searchUser(query, next).flatMap(response ->
                    Observable.from(response.response)
                            .flatMap(new SearchService$FindFriendByUser(service))
                            .toList().map(foundUsers -> new SearchService$SearchResult(response.paged, foundUsers)));
        }

        @Override
        public boolean hasNextPage(SearchService$SearchResult searchResult) {
            // Stops when paging is absent or carries no next page, which is also what keeps
            // loadPage from reading a missing next value.
            return searchResult.paging != null && searchResult.paging.next != null;
        }

        @Override
        public Paging$PageMerger<SearchService$SearchResult> getMerger() {
            return (a, b) -> SearchService$SearchResult.merge(a, b);
        }
    }
