/*
 * A Butter Knife view binder for ContactsInviteFragment: inject looks up three views by id in the
 * source and stores them in the fragment's fields, and reset clears those fields again.
 */
package com.welteria.android.ui.main.friends.invitations.contacts;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class ContactsInviteFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from the layout; the quoted field name appears in
   * that error.
   */
  public static void inject(Finder finder, final com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment target, Object source) {
    target.friendListWrapper = (com.welteria.android.ui.common.AdapterViewWrapper) finder.findRequiredView(source, R.id.friends_list, "field 'friendListWrapper'");
    target.searchResultView = (com.welteria.android.ui.common.AdapterViewWrapper) finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultView'");
    target.friendSearchView = (com.welteria.android.ui.main.friends.invitations.view.FriendSearchView) finder.findRequiredView(source, R.id.search_view, "field 'friendSearchView'");
  }

  /**
   * Clearing the fields lets the fragment drop references to views that are no longer in use.
   */
  public static void reset(com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment target) {
    target.friendListWrapper = null;
    target.searchResultView = null;
    target.friendSearchView = null;
  }
}
