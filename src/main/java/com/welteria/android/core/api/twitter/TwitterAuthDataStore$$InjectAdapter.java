/*
 * Dagger binding that builds TwitterAuthDataStore: attach obtains the StoreFactory binding from
 * the linker, and get constructs the store with the factory that binding resolves, so attach must
 * run first.
 */
package com.welteria.android.core.api.twitter;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TwitterAuthDataStore$$InjectAdapter extends Binding
    implements Provider
{
    private Binding<StoreFactory> storeFactoryBinding;
    
    @Override
    public final Object get() {
        return new TwitterAuthDataStore( storeFactoryBinding.get() );
    }
    
    public TwitterAuthDataStore$$InjectAdapter() {
        // Registered under both the plain and the members key; true marks it singleton, matching
        // the class's @Singleton.
        super( "com.welteria.android.core.api.twitter.TwitterAuthDataStore", "members/com.welteria.android.core.api.twitter.TwitterAuthDataStore", true, TwitterAuthDataStore.class );
    }
    
    @Override
    public final void attach( Linker linker ) {
        storeFactoryBinding = (Binding<StoreFactory>)linker.requestBinding( "com.welteria.android.core.common.store.StoreFactory", TwitterAuthDataStore.class, getClass().getClassLoader() );
    }
}
