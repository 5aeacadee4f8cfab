/*
 * Negative-button handler of the invitation dialog: it rejects the invitation for the fragment's
 * jid through the fragment's sender, ignoring the dialog and the which value.
 */
package com.welteria.android.ui.main.friends;

import android.content.DialogInterface;

class AcceptDeclineFriendshipDialogFragment$1 implements DialogInterface.OnClickListener {
    final AcceptDeclineFriendshipDialogFragment fragment;

    AcceptDeclineFriendshipDialogFragment$1(AcceptDeclineFriendshipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.invitationSender.rejectInvitation(fragment.jid);
    }
}
