/*
 * Handles the dialog's yes button by passing the stored JID to the injected InvitationSender's
 * rejectInvitation, whichever message the dialog showed.
 */
package com.welteria.android.ui.main.friends;

import android.content.DialogInterface;

class RemoveFriendDialogFragment$1 implements DialogInterface.OnClickListener {
    final RemoveFriendDialogFragment fragment;

    RemoveFriendDialogFragment$1(RemoveFriendDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.invitationSender.rejectInvitation(this.fragment.jid);
    }
}
