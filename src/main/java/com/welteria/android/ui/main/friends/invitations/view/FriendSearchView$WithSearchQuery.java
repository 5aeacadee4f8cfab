/*
 * Contract that the hosting Context must implement so that FriendSearchView can prefill its query
 * field when it is created.
 */
package com.welteria.android.ui.main.friends.invitations.view;

public interface FriendSearchView$WithSearchQuery {

    String getSearchQuery();

}
