/*
 * Binds the fragment's views by id after its layout is inflated, and clears them again on reset.
 * The view found at R.id.friends_list is stored in searchResultList, and the one at
 * R.id.search_result_list is stored in friendsList. The connect button is never kept in a field.
 * It only gets a click listener that hands the click to the Facebook LoginButton.
 */
package com.welteria.android.ui.main.friends.invitations.facebook;

import android.view.View;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.facebook.widget.LoginButton;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.friends.invitations.view.FriendSearchView;

/**
 * Binds the fragment's views and the connect button's click handler.
 */
public class FacebookInvitationFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final FacebookInvitationFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.facebook_login_panel, "field 'facebookLoginPanel'");
    target.facebookLoginPanel = view;
    view = finder.findRequiredView(source, R.id.login_button_facebook, "field 'facebookLoginButton'");
    target.facebookLoginButton = (LoginButton) view;
    view = finder.findRequiredView(source, R.id.friends_list, "field 'searchResultList'");
    target.searchResultList = (AdapterViewWrapper) view;
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (FriendSearchView) view;
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'friendsList'");
    target.friendsList = (AdapterViewWrapper) view;
    // Clicking the custom connect button runs performClick on the LoginButton, so the SDK login
    // flow starts from the panel's own button.
    view = finder.findRequiredView(source, R.id.connect_to_facebook_button, "method 'connectToFacebookButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clickedView
        ) {
          target.facebookLoginButton.performClick();
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set on the connect button stays on
   * that view.
   */
  public static void reset(FacebookInvitationFragment target) {
    target.facebookLoginPanel = null;
    target.facebookLoginButton = null;
    target.searchResultList = null;
    target.searchView = null;
    target.friendsList = null;
  }
}
