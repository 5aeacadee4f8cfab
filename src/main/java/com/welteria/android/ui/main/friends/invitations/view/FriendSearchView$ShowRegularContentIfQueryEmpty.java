/*
 * Pass-through step placed before the empty-query filter, so every change of the query, including
 * an empty one, re-runs updateVisibility and then continues unchanged.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import rx.functions.Func1;

class FriendSearchView$ShowRegularContentIfQueryEmpty implements Func1<String, String> {

    private final FriendSearchView searchView;

    FriendSearchView$ShowRegularContentIfQueryEmpty(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public String call(final String query) {
        // Posting defers updateVisibility to the UI thread, where it reads the EditText's current
        // text rather than this query value.
        searchView.post(new Runnable() {
            @Override
            public void run() {
                searchView.updateVisibility();
            }
        });
        return query;
    }

}
