/*
 * Dagger binding that builds RecentColorStore: attach asks the linker for the StoreFactory
 * binding, and get then constructs a RecentColorStore from that binding's value.
 */
package com.welteria.android.ui.draw;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RecentColorStore$$InjectAdapter extends Binding<RecentColorStore> implements Provider<RecentColorStore> {
    private Binding<StoreFactory> storeFactoryBinding;

    public RecentColorStore$$InjectAdapter() {
        // The provide key and members key both name RecentColorStore, and false marks the binding
        // as not a singleton.
        super("com.welteria.android.ui.draw.RecentColorStore", "members/com.welteria.android.ui.draw.RecentColorStore", false, RecentColorStore.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        // Must run before get, which otherwise dereferences a null binding.
        this.storeFactoryBinding = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", RecentColorStore.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public final RecentColorStore get() {
        // Each call builds a new store instance.
        return new RecentColorStore(this.storeFactoryBinding.get());
    }
}
