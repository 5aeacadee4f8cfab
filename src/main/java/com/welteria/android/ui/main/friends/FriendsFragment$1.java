/*
 * Handles the two callbacks of a friend row for FriendsFragment: the action button goes to the
 * fragment's FriendshipActionFlowController, and a tap on the row opens that friend's profile by
 * id.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.friends.view.FriendListItemView$OnFriendsActionClickedListener;
import com.welteria.android.ui.main.profile.FriendProfileActivity;

class FriendsFragment$1 implements FriendListItemView$OnFriendsActionClickedListener {
        final FriendsFragment fragment;

        FriendsFragment$1(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFriendAction(Friend friend) {
            // finishAfterSelect is passed as the startChat flag and read at click time, so in pick
            // mode a subscribed friend's action opens a chat.
            this.fragment.actionFlowController.handleFriendAction(friend, this.fragment.finishAfterSelect);
        }

        @Override
        public void onFriendClick(Friend friend) {
            this.fragment.startActivity(FriendProfileActivity.newIntent(this.fragment.getActivity(), friend.getId()));
        }
    }
