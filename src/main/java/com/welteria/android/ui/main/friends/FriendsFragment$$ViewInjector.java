/*
 * Binds the three views of the friends screen to FriendsFragment's fields with ButterKnife and
 * clears them again. findRequiredView fails with a message naming the field when the source has no
 * view with the id, so inject only works on the inflated layout that holds all three ids.
 */
package com.welteria.android.ui.main.friends;

import android.widget.EditText;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.friends.view.FilterFriendsView;

public class FriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.welteria.android.ui.main.friends.FriendsFragment target, Object source) {
    target.friendFindQueryView = (EditText) finder.findRequiredView(source, R.id.friend_find_view, "field 'friendFindQueryView'");
    target.friendsListWrapper = (AdapterViewWrapper) finder.findRequiredView(source, R.id.friends_list_view, "field 'friendsListWrapper'");
    target.friendFindResultView = (FilterFriendsView) finder.findRequiredView(source, R.id.friend_find_results_view, "field 'friendFindResultView'");
  }

  /**
   * Once reset runs, the fragment no longer holds the old views, and any later use of these fields
   * hits null until inject runs again.
   */
  public static void reset(com.welteria.android.ui.main.friends.FriendsFragment target) {
    target.friendFindQueryView = null;
    target.friendsListWrapper = null;
    target.friendFindResultView = null;
  }
}
