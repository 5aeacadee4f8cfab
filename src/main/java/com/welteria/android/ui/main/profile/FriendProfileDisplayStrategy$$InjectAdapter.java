/*
 * Dagger binding that builds FriendProfileDisplayStrategy through its @Inject constructor. attach
 * asks the linker for one binding per constructor parameter, keyed by the parameter type's fully
 * qualified name. get resolves each binding and passes the results in the constructor's parameter
 * order. It implements Provider only, not MembersInjector, because all dependencies arrive through
 * the constructor. attach must be called before get.
 */
package com.welteria.android.ui.main.profile;

import android.support.v4.app.FragmentActivity;

import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.ui.main.friends.FriendshipActionFlowController;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendProfileDisplayStrategy$$InjectAdapter extends Binding<FriendProfileDisplayStrategy>
        implements Provider<FriendProfileDisplayStrategy> {
    private Binding<FriendRepository> friendRepository;
    private Binding<ArtworkQueryService> artworkQueryService;
    private Binding<FragmentActivity> activity;
    private Binding<FriendshipActionFlowController> flowController;
    private Binding<IncomingInvitesStore> incomingInvitesStore;
    private Binding<Cache> cache;

    public FriendProfileDisplayStrategy$$InjectAdapter() {
        // Because false marks the binding as not singleton, every get call builds a new strategy.
        super("com.welteria.android.ui.main.profile.FriendProfileDisplayStrategy", "members/com.welteria.android.ui.main.profile.FriendProfileDisplayStrategy", false, FriendProfileDisplayStrategy.class);
    }

    @Override
    public void attach(Linker linker) {
        this.friendRepository = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
        this.artworkQueryService = (Binding<ArtworkQueryService>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkQueryService", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
        // The host activity is looked up under the plain FragmentActivity key, so whatever binding
        // the graph offers for that type becomes the strategy's activity.
        this.activity = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
        this.flowController = (Binding<FriendshipActionFlowController>) linker.requestBinding("com.welteria.android.ui.main.friends.FriendshipActionFlowController", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
        this.incomingInvitesStore = (Binding<IncomingInvitesStore>) linker.requestBinding("com.welteria.android.core.friends.invites.IncomingInvitesStore", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
        this.cache = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", FriendProfileDisplayStrategy.class, getClass().getClassLoader());
    }

    @Override
    public FriendProfileDisplayStrategy get() {
        // Each dependency is resolved again on every call, so scoping is left to the bindings
        // behind these keys.
        return new FriendProfileDisplayStrategy(this.friendRepository.get(), this.artworkQueryService.get(), this.activity.get(), this.flowController.get(), this.incomingInvitesStore.get(), this.cache.get());
    }
}
