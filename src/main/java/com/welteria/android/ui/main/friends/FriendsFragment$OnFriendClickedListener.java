/*
 * Decides where a tap on a friend row leads. A friend whose subscription status is SUBSCRIBED
 * opens a chat; any other status, including none, opens the friend's profile instead.
 */
package com.welteria.android.ui.main.friends;

import android.view.View;
import android.widget.AdapterView;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.ui.main.profile.FriendProfileActivity;

class FriendsFragment$OnFriendClickedListener implements AdapterView.OnItemClickListener {
        final FriendsFragment fragment;

        FriendsFragment$OnFriendClickedListener(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position is counted across the whole merged adapter, so the lookup goes through the
            // adapter rather than a single section's list.
            Friend friend = (Friend) parent.getAdapter().getItem(position);
            // equals is called on the constant, so a friend with a null status falls to the
            // profile branch instead of throwing.
            if (Friend$SubscriptionStatus.SUBSCRIBED.equals(friend.getSubscriptionStatus())) {
                ChatActivity.start(this.fragment.getActivity(), friend);
            } else {
                this.fragment.startActivity(FriendProfileActivity.newIntent(this.fragment.getActivity(), friend.getId()));
            }
        }
    }
