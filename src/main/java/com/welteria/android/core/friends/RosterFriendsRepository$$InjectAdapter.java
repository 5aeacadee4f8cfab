/*
 * Dagger 1 binding that builds a RosterFriendsRepository by constructor injection. In attach, the
 * linker resolves bindings for FriendStore and IncomingInvitesStore. Then get asks each binding
 * for an instance and passes both to the constructor, so attach must run before get or the fields
 * are still null.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.friends.invites.IncomingInvitesStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RosterFriendsRepository$$InjectAdapter extends Binding<RosterFriendsRepository>
        implements Provider<RosterFriendsRepository>
{
    private Binding<FriendStore> store;
    private Binding<IncomingInvitesStore> invitesStore;

    public RosterFriendsRepository$$InjectAdapter() {
        super("com.welteria.android.core.friends.RosterFriendsRepository", "members/com.welteria.android.core.friends.RosterFriendsRepository", false, RosterFriendsRepository.class);
    }

    @Override
    public final void attach(final Linker linker) {
        this.store = (Binding<FriendStore>)linker.requestBinding("com.welteria.android.core.friends.FriendStore", RosterFriendsRepository.class, this.getClass().getClassLoader());
        this.invitesStore = (Binding<IncomingInvitesStore>)linker.requestBinding("com.welteria.android.core.friends.invites.IncomingInvitesStore", RosterFriendsRepository.class, this.getClass().getClassLoader());
    }

    @Override
    public final RosterFriendsRepository get() {
        // Each call builds a new repository from whatever the two bindings supply at that moment.
        return new RosterFriendsRepository(this.store.get(), this.invitesStore.get());
    }
}
