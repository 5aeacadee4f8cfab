/*
 * Chooses what happens when a friend's action button is pressed, based on the friend's
 * subscription status. A subscribed friend either gets a chat opened, with the activity then
 * finished, or a removal dialog. An incoming invitation gets an accept/decline dialog built from
 * the JID and nickname, and a friend with no status gets an invitation confirmation dialog. Every
 * other status leads to the removal dialog. All dialogs are shown on the activity's support
 * fragment manager without a tag.
 */
package com.welteria.android.ui.main.friends;

import android.support.v4.app.FragmentActivity;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment;

import javax.inject.Inject;

public class FriendshipActionFlowController {

    private final FragmentActivity activity;

    @Inject
    public FriendshipActionFlowController(FragmentActivity activity) {
        this.activity = activity;
    }

    public void handleFriendAction(Friend friend, boolean startChat) {
        Friend$SubscriptionStatus status = friend.getSubscriptionStatus();

        // equals is called on the constant, so a null status passes this check and is handled
        // further down.
        if (Friend$SubscriptionStatus.SUBSCRIBED.equals(status)) {
            if (startChat) {
                ChatActivity.start(activity, friend);
                // Closes the screen after the chat starts; startChat is true when FriendsFragment
                // is in pick mode.
                activity.finish();

            } else {
                showRemoveDialog(friend);
            }

        } else if (Friend$SubscriptionStatus.INCOMING_INVITATION.equals(status)) {
            AcceptDeclineFriendshipDialogFragment.newInstance(friend.getJid(), friend.getNickname())
                    .show(activity.getSupportFragmentManager(), null);

        } else if (status == null) {
            // This branch is reached only when the friend has no subscription status at all.
            InvitationConfirmationDialogFragment.showForFriend(activity.getSupportFragmentManager(), friend);

        } else {
            // Only statuses that are not null and not SUBSCRIBED or INCOMING_INVITATION get here,
            // so this controller never hands RemoveFriendDialogFragment a null status, which that
            // dialog's onCreateDialog depends on.
            showRemoveDialog(friend);
        }
    }

    private void showRemoveDialog(Friend friend) {
        RemoveFriendDialogFragment.newInstance(friend).show(activity.getSupportFragmentManager(), null);
    }
}
