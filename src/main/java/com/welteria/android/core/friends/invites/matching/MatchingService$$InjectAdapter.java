/*
 * Lets Dagger build MatchingService: attach looks up bindings for BackendAPI and FriendRepository,
 * and get passes their values to the constructor. attach has to run first, or get dereferences
 * null binding fields.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.friends.FriendRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Injection adapter.
 */
public final class MatchingService$$InjectAdapter extends Binding<MatchingService> implements Provider<MatchingService> {
    private Binding<BackendAPI> backendApiBinding;
    private Binding<FriendRepository> friendRepositoryBinding;

    public MatchingService$$InjectAdapter() {
        // The false argument is the singleton flag; get constructs a fresh MatchingService on
        // every call.
        super("com.welteria.android.core.friends.invites.matching.MatchingService", "members/com.welteria.android.core.friends.invites.matching.MatchingService", false, MatchingService.class);
    }

    @Override
    public final void attach(Linker linker) {
        // The requested keys are fully qualified class names and must match the keys under which
        // each dependency is provided, so moving or renaming a class means updating the string.
        backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", MatchingService.class, getClass().getClassLoader());
        friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", MatchingService.class, getClass().getClassLoader());
    }

    @Override
    public final MatchingService get() {
        return new MatchingService(backendApiBinding.get(), friendRepositoryBinding.get());
    }
}
