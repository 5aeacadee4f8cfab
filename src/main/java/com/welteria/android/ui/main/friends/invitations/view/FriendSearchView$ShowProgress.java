/*
 * Pass-through step in the query stream that shows the progress bar and returns the query
 * unchanged.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.view.View;

import rx.functions.Func1;

class FriendSearchView$ShowProgress implements Func1<String, String> {

    private final FriendSearchView searchView;

    FriendSearchView$ShowProgress(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public String call(String query) {
        // The change is posted so it runs on the UI thread whatever thread emits the query.
        // Because this step sits before the debounce, it posts for every non-empty change.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.searchProgress.setVisibility(View.VISIBLE);
            }
        });

        return query;
    }

}
