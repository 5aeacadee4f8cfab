/*
 * Looks up the search view's two child widgets in a source hierarchy, assigns them to the view's
 * fields, and clears them again in reset.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

/**
 * Assigns searchQueryView and searchProgress from their ids. Both ids must exist in
 * view_friend_search.
 */
public class FriendSearchView$$ViewInjector {
    public static void inject(Finder finder, final FriendSearchView target, Object source) {
        // findRequiredView throws if the id is absent and uses the quoted text to describe the
        // field in its message.
        target.searchQueryView = (android.widget.EditText) finder.findRequiredView(source, R.id.search_query_view, "field 'searchQueryView'");
        target.searchProgress = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.search_progress_view, "field 'searchProgressBar'");
    }

    /**
     * Nulling both fields drops the view's references to its children; using them before another
     * inject throws NullPointerException.
     */
    public static void reset(FriendSearchView target) {
        target.searchQueryView = null;
        target.searchProgress = null;
    }
}
