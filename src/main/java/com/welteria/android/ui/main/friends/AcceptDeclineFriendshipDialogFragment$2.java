/*
 * Positive-button handler of the invitation dialog: it accepts the invitation for the fragment's
 * jid through the fragment's sender, ignoring the dialog and the which value.
 */
package com.welteria.android.ui.main.friends;

import android.content.DialogInterface;

class AcceptDeclineFriendshipDialogFragment$2 implements DialogInterface.OnClickListener {
    final AcceptDeclineFriendshipDialogFragment fragment;

    AcceptDeclineFriendshipDialogFragment$2(AcceptDeclineFriendshipDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.invitationSender.acceptInvitation(fragment.jid);
    }
}
