/*
 * Dagger binding that constructs FriendListService from the friend repository and the incoming
 * invites store, resolved by key when the linker attaches it.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.friends.invites.IncomingInvitesStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendListService$$InjectAdapter extends Binding implements Provider {
    private Binding<FriendRepository> friendRepositoryBinding;
    private Binding<IncomingInvitesStore> invitesStoreBinding;

    @Override
    public final Object get() {
        // A new service is built on every call, since the binding is registered as not a
        // singleton.
        return new FriendListService(friendRepositoryBinding.get(), invitesStoreBinding.get());
    }

    public FriendListService$$InjectAdapter() {
        super("com.welteria.android.core.friends.FriendListService", "members/com.welteria.android.core.friends.FriendListService", false, FriendListService.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Keys are the fully qualified type names; attach must complete before get uses these
        // bindings.
        this.friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", FriendListService.class, this.getClass().getClassLoader());
        this.invitesStoreBinding = (Binding<IncomingInvitesStore>) linker.requestBinding("com.welteria.android.core.friends.invites.IncomingInvitesStore", FriendListService.class, this.getClass().getClassLoader());
    }
}
