/*
 * Lets Dagger build TwitterMatchingService: attach resolves bindings for its four dependencies
 * through the Linker, and get calls the constructor with their current values. attach must run
 * before get, since the binding fields stay null until then.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.cache.DiskCache;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger injector
 */
public final class TwitterMatchingService$$InjectAdapter extends Binding<TwitterMatchingService> implements Provider<TwitterMatchingService> {
    private Binding<MatchingService> matchingServiceBinding;
    private Binding<BackendAPI> backendApiBinding;
    private Binding<TwitterAuthDataStore> authDataStoreBinding;
    private Binding<DiskCache> diskCacheBinding;

    public TwitterMatchingService$$InjectAdapter() {
        // Registers under the class's fully qualified name plus a members key; false is the
        // singleton flag, and get builds a new instance on every call.
        super("com.welteria.android.core.friends.invites.twitter.TwitterMatchingService", "members/com.welteria.android.core.friends.invites.twitter.TwitterMatchingService", false, TwitterMatchingService.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Each key string must equal the key under which that dependency is provided, so renaming
        // or moving a class means updating the string here.
        matchingServiceBinding = (Binding<MatchingService>) linker.requestBinding("com.welteria.android.core.friends.invites.matching.MatchingService", TwitterMatchingService.class, getClass().getClassLoader());
        backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", TwitterMatchingService.class, getClass().getClassLoader());
        authDataStoreBinding = (Binding<TwitterAuthDataStore>) linker.requestBinding("com.welteria.android.core.api.twitter.TwitterAuthDataStore", TwitterMatchingService.class, getClass().getClassLoader());
        diskCacheBinding = (Binding<DiskCache>) linker.requestBinding("com.welteria.android.core.cache.DiskCache", TwitterMatchingService.class, getClass().getClassLoader());
    }

    @Override
    public final TwitterMatchingService get() {
        // Argument order follows the constructor: matching service, backend API, auth data store,
        // disk cache.
        return new TwitterMatchingService(matchingServiceBinding.get(), backendApiBinding.get(), authDataStoreBinding.get(), diskCacheBinding.get());
    }
}
