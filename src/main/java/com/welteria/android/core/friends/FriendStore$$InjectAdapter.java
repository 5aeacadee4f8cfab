/*
 * Dagger binding that creates a FriendStore from the linked StoreFactory on each get; attach must
 * resolve that binding first.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendStore$$InjectAdapter extends Binding implements Provider {
    private Binding<StoreFactory> storeFactoryBinding;

    @Override
    public final Object get() {
        // The binding is not a singleton, so each FriendStore gets its own Store over the same
        // FRIENDS_LIST key.
        return new FriendStore(storeFactoryBinding.get());
    }

    public FriendStore$$InjectAdapter() {
        super("com.welteria.android.core.friends.FriendStore", "members/com.welteria.android.core.friends.FriendStore", false, FriendStore.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.storeFactoryBinding = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", FriendStore.class, this.getClass().getClassLoader());
    }
}
