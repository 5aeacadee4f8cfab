/*
 * Turns each search query into a paged stream of search results. It builds a pager over the view's
 * injected SearchService for that query and hands it to Paging.paginate. FriendSearchView's
 * pipeline applies it through flatMap, so every query that survives debouncing starts its own
 * paged search.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import com.welteria.android.core.common.rx.Paging;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.core.friends.search.SearchService$SearchResult;
import com.welteria.android.core.friends.search.SearchService$SearchResultPager;

import rx.Observable;
import rx.functions.Func1;

class FriendSearchView$DoSearch implements Func1<String, Observable<Paging$Paged<SearchService$SearchResult>>> {

    private final FriendSearchView searchView;

    FriendSearchView$DoSearch(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public Observable<Paging$Paged<SearchService$SearchResult>> call(String query) {
        // searchService is read when a query arrives rather than at construction, so the view must
        // already be injected before the first search.
        SearchService$SearchResultPager pager = new SearchService$SearchResultPager(searchView.searchService, query);
        return Paging.paginate(pager);
    }

}
