package com.welteria.android.ui.main.friends.view;

import com.welteria.android.core.friends.model.Friend;

/**
 * Receives the taps inside a FriendListItemView row.
 */
public interface FriendListItemView$OnFriendsActionClickedListener {

    /**
     * The row's action button, whose icon shows the friendship status.
     */
    void onFriendAction(Friend friend);

    /**
     * The friend's avatar.
     */
    void onFriendClick(Friend friend);
}
