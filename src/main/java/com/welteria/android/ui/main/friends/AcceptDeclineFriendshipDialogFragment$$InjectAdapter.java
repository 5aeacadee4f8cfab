/*
 * Dependency binding for the accept/decline dialog fragment. attach looks up the InvitationSender
 * binding through the linker, get builds a new fragment and injects it, and injectMembers copies
 * the sender into the fragment's field. attach must run before get or injectMembers, because the
 * sender binding is null until then.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.command.invite.InvitationSender;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class AcceptDeclineFriendshipDialogFragment$$InjectAdapter extends Binding<AcceptDeclineFriendshipDialogFragment> implements Provider<AcceptDeclineFriendshipDialogFragment>, MembersInjector<AcceptDeclineFriendshipDialogFragment> {
    private Binding<InvitationSender> invitationSender;

    public AcceptDeclineFriendshipDialogFragment$$InjectAdapter() {
        super("com.welteria.android.ui.main.friends.AcceptDeclineFriendshipDialogFragment", "members/com.welteria.android.ui.main.friends.AcceptDeclineFriendshipDialogFragment", false, AcceptDeclineFriendshipDialogFragment.class);
    }

    @Override
    public final void attach(Linker linker) {
        invitationSender = (Binding<InvitationSender>) linker.requestBinding("com.welteria.android.command.invite.InvitationSender", AcceptDeclineFriendshipDialogFragment.class, getClass().getClassLoader());
    }

    @Override
    public final AcceptDeclineFriendshipDialogFragment get() {
        AcceptDeclineFriendshipDialogFragment result = new AcceptDeclineFriendshipDialogFragment();
        // Every get returns a fresh fragment whose field is already filled when it is returned.
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(AcceptDeclineFriendshipDialogFragment object) {
        object.invitationSender = invitationSender.get();
    }
}
