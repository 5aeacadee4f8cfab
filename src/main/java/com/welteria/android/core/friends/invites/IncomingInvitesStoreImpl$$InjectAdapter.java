/*
 * Dagger 1 binding for IncomingInvitesStoreImpl; the store has no dependencies, so there is no
 * attach step and get simply calls the no-argument constructor, returning a new store on each
 * call.
 */
package com.welteria.android.core.friends.invites;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class IncomingInvitesStoreImpl$$InjectAdapter extends Binding<IncomingInvitesStoreImpl>
        implements Provider<IncomingInvitesStoreImpl>
{
    public IncomingInvitesStoreImpl$$InjectAdapter() {
        super("com.welteria.android.core.friends.invites.IncomingInvitesStoreImpl", "members/com.welteria.android.core.friends.invites.IncomingInvitesStoreImpl", false, IncomingInvitesStoreImpl.class);
    }

    @Override
    public final IncomingInvitesStoreImpl get() {
        return new IncomingInvitesStoreImpl();
    }
}
