/*
 * Filter predicate for the query stream that passes a string only when it is neither null nor
 * zero-length.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.text.TextUtils;

import rx.functions.Func1;

class FriendSearchView$NotEmpty implements Func1<String, Boolean> {

    private final FriendSearchView searchView;

    FriendSearchView$NotEmpty(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public Boolean call(String s) {
        // Whitespace counts as content, so a query of " " passes and starts a search.
        return !TextUtils.isEmpty(s);
    }

}
