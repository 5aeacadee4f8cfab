/*
 * Dialog fragment that asks the user to accept or reject an incoming friendship invitation.
 * newInstance stores the jid and the display name as arguments, and onCreate injects the
 * InvitationSender and reads both values back. onCreateDialog builds an alert whose positive and
 * negative buttons accept or reject through that sender, while the neutral button only dismisses.
 * Because the values are kept as arguments, they are read again whenever the fragment is
 * recreated.
 */
package com.welteria.android.ui.main.friends;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dapper.welteria.R;
import com.welteria.android.command.invite.InvitationSender;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.common.FragmentBuilder;

import javax.inject.Inject;

public class AcceptDeclineFriendshipDialogFragment extends DialogFragment {

    @Inject
    InvitationSender invitationSender;

    String jid;
    private String name;

    public static AcceptDeclineFriendshipDialogFragment newInstance(String jid, String name) {
        return FragmentBuilder.newBuilder(new AcceptDeclineFriendshipDialogFragment())
                .putString("ARG_JID", jid)
                .putString("ARG_NAME", name)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens in onCreate, which runs before onCreateDialog, so the sender is set
        // before any button can be pressed.
        BaseActivity.from(getActivity())
                .inject(this);

        jid = getArguments().getString("ARG_JID");
        name = getArguments().getString("ARG_NAME");
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.dialog_title_incoming_invitation))
                .setMessage(getString(R.string.dialog_message_incoming_invitation, name))
                .setPositiveButton(getString(R.string.dialog_accept_invitation_button),
                        new AcceptDeclineFriendshipDialogFragment$2(this))
                .setNegativeButton(getString(R.string.dialog_reject_invitation_button),
                        new AcceptDeclineFriendshipDialogFragment$1(this))
                .setNeutralButton(getString(R.string.dialog_cancel_button), null)
                .create();
    }
}
