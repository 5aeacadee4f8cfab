/*
 * Confirmation dialog shown for a friend whose friendship or invitation can be removed.
 * newInstance copies the friend's name, JID and subscription status into the arguments. onCreate
 * injects the InvitationSender through the hosting BaseActivity and reads those values back.
 * onCreateDialog picks the message from the status and wires the yes button to a handler that
 * calls rejectInvitation with the stored JID. Because only these plain values are stored, the
 * dialog can be rebuilt from its arguments without the Friend object.
 */
package com.welteria.android.ui.main.friends;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dapper.welteria.R;
import com.welteria.android.command.invite.InvitationSender;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.common.FragmentBuilder;

import javax.inject.Inject;

/**
 * Clients should use {@link RemoveFriendDialogFragment#newInstance(com.welteria.android.core.friends.model.Friend)} and
 * provide {@link Friend} object.
 */
public class RemoveFriendDialogFragment extends DialogFragment {

    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_JID = "ARG_JID";
    private static final String ARG_SUBSCRIPTION_STATUS = "ARG_SUBSCRIPTION_STATUS";

    @Inject
    InvitationSender invitationSender;

    private String name;

    /**
     * Package-visible so the yes-button handler can read it.
     */
    String jid;

    private Friend$SubscriptionStatus subscriptionStatus;

    public static RemoveFriendDialogFragment newInstance(Friend friend) {
        return FragmentBuilder.newBuilder(new RemoveFriendDialogFragment())
                .putString(ARG_NAME, friend.getName())
                .putString(ARG_JID, friend.getJid())
                .putSerializable(ARG_SUBSCRIPTION_STATUS, friend.getSubscriptionStatus())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which runs before onCreateDialog, so invitationSender is
        // set before the yes button can be pressed.
        BaseActivity.from(getActivity()).inject(this);
        // getArguments is assumed non-null, so the fragment must be created through newInstance.
        name = getArguments().getString(ARG_NAME);
        jid = getArguments().getString(ARG_JID);
        subscriptionStatus = (Friend$SubscriptionStatus) getArguments().getSerializable(ARG_SUBSCRIPTION_STATUS);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int messageId;
        // Calling equals on the field needs a non-null status: SUBSCRIBED shows the remove
        // message, and any other status shows the undo-invitation message.
        if (subscriptionStatus.equals(Friend$SubscriptionStatus.SUBSCRIBED)) {
            messageId = R.string.dialog_remove_message;
        } else {
            messageId = R.string.dialog_undo_invitation_message;
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_remove_friend_title))
                .setMessage(getString(messageId, name))
                .setPositiveButton(getString(R.string.yes), new RemoveFriendDialogFragment$1(this))
                .setNegativeButton(getString(R.string.no), null)
                .create();
    }
}
