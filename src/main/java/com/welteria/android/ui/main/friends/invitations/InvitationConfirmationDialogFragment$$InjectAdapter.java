/*
 * A Dagger 1 binding that creates an InvitationConfirmationDialogFragment and fills its
 * InvitationSender field. attach must run first, because it resolves the sender binding through
 * the Linker. get then builds the fragment with its no-argument constructor and injects it, while
 * injectMembers alone fills an instance that already exists.
 */
package com.welteria.android.ui.main.friends.invitations;

import com.welteria.android.command.invite.InvitationSender;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger generated field injection adapter for {@link InvitationConfirmationDialogFragment}.
 */
public final class InvitationConfirmationDialogFragment$$InjectAdapter extends Binding<InvitationConfirmationDialogFragment>
        implements Provider<InvitationConfirmationDialogFragment>, MembersInjector<InvitationConfirmationDialogFragment>
{
    private Binding<InvitationSender> invitationSender;

    public InvitationConfirmationDialogFragment$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so each get call returns a new
        // fragment.
        super("com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment", "members/com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment", false, InvitationConfirmationDialogFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        invitationSender = (Binding<InvitationSender>) linker.requestBinding("com.welteria.android.command.invite.InvitationSender", InvitationConfirmationDialogFragment.class, getClass().getClassLoader());
    }

    @Override
    public InvitationConfirmationDialogFragment get() {
        InvitationConfirmationDialogFragment result = new InvitationConfirmationDialogFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(InvitationConfirmationDialogFragment object) {
        // The sender is read from its binding on every injection, so two fragments can each
        // receive their own value.
        object.invitationSender = invitationSender.get();
    }
}
