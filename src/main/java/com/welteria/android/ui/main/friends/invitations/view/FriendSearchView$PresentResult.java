/*
 * Renders one page of search results into the list supplied by FriendSearchView.bindResults. It
 * runs on the main thread because of observeOn in the view's pipeline. Each call hides the
 * progress bar, sets the empty-list text, refreshes or replaces its SearchResultAdapter, and gives
 * the page to the view's lazy loader.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.view.View;
import android.widget.AdapterView;

import com.dapper.welteria.R;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.core.friends.search.SearchService$SearchResult;
import com.welteria.android.ui.main.friends.invitations.SearchResultAdapter;

import rx.functions.Action1;

class FriendSearchView$PresentResult implements Action1<Paging$Paged<SearchService$SearchResult>> {

    private final FriendSearchView searchView;
    /**
     * Kept between calls so that later pages can refresh the existing adapter instead of replacing
     * it.
     */
    private SearchResultAdapter resultAdapter;

    FriendSearchView$PresentResult(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void call(Paging$Paged<SearchService$SearchResult> result) {
        // Pages that arrive while the view is detached, or before bindResults has supplied a
        // wrapper, are dropped.
        if (!searchView.attached) {
            return;
        }
        if (searchView.adapterWrapper == null) {
            return;
        }

        searchView.searchProgress.setVisibility(View.GONE);
        searchView.adapterWrapper.setEmptyText(searchView.getContext().getString(R.string.user_search_no_one_found));
        AdapterView adapterView = searchView.adapterWrapper.getAdapterView();
        // The horizontal scroll offset is saved here and restored below, so refreshing or swapping
        // the adapter keeps the list's position.
        int scrollX = adapterView.getScrollX();
        // The adapter is reused only when one already exists and the wrapper currently shows its
        // content child; in every other case a new adapter is created and installed.
        if (resultAdapter != null && searchView.adapterWrapper.getDisplayedChildId() == R.id.content) {
            resultAdapter.setItems(result.value.foundUsers);
        } else {
            resultAdapter = new SearchResultAdapter(searchView.getContext(), result.value.foundUsers);
            searchView.adapterWrapper.setAdapter(resultAdapter);
        }
        adapterView.setScrollX(scrollX);

        // Passes the page to the loader that bindResults attached to the result ListView.
        searchView.lazyLoader.setPage(result);
    }
}
