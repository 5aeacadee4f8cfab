/*
 * Binds views from the fragment's inflated layout into its view fields, and routes clicks on the
 * connect button to onConnectToTwitterButtonClicked; reset sets those fields back to null.
 */
package com.welteria.android.ui.main.friends.invitations.twitter;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class TwitterInvitationFragment$$ViewInjector {
  public static void inject(Finder finder, final com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    target.searchResultList = ((com.welteria.android.ui.common.AdapterViewWrapper) finder.findRequiredView(source, R.id.friends_list, "field 'searchResultList'"));
    target.searchView = ((com.welteria.android.ui.main.friends.invitations.view.FriendSearchView) finder.findRequiredView(source, R.id.search_view, "field 'searchView'"));
    target.friendsList = ((com.welteria.android.ui.common.AdapterViewWrapper) finder.findRequiredView(source, R.id.search_result_list, "field 'friendsList'"));
    target.twitterLoginPanel = finder.findRequiredView(source, R.id.twitter_login_panel, "field 'twitterLoginPanel'");
    View view;
    // The button is not kept in a field; only its click listener holds a reference to target.
    view = finder.findRequiredView(source, R.id.connect_to_twitter_button, "method 'onConnectToTwitterButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.onConnectToTwitterButtonClicked();
        }
      });
  }

  /**
   * The click listener set in inject is left on the button; only the four view fields are cleared.
   */
  public static void reset(com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment target) {
    target.searchResultList = null;
    target.searchView = null;
    target.friendsList = null;
    target.twitterLoginPanel = null;
  }
}
