/*
 * Wires FriendSearchView's four injected fields through Dagger's runtime linker. The linker calls
 * attach first, which resolves each dependency by its fully qualified type key and keeps the
 * resulting Binding in a field. injectMembers then reads every Binding with get() and writes the
 * value straight into the view's package-visible fields. It relies on attach having run, since the
 * Binding fields start out null.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.support.v4.app.FragmentManager;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.search.SearchService;
import com.welteria.android.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

@SuppressWarnings("unchecked")
public final class FriendSearchView$$InjectAdapter extends Binding<FriendSearchView> implements MembersInjector<FriendSearchView> {
    private Binding<SearchService> searchServiceBinding;
    private Binding<ErrorHandler> errorHandlerBinding;
    private Binding<FriendRepository> friendRepositoryBinding;
    private Binding<FragmentManager> fragmentManagerBinding;

    public FriendSearchView$$InjectAdapter() {
        // The null provide key means this adapter only fills the fields of an existing instance
        // and cannot construct FriendSearchView itself; false marks the binding as not a
        // singleton.
        super(null, "members/com.welteria.android.ui.main.friends.invitations.view.FriendSearchView", false, FriendSearchView.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public final void attach(Linker linker) {
        // Each key string must match the key under which the object graph provides that type, or
        // linking fails; FriendSearchView.class is named as the requester of each binding.
        searchServiceBinding = (Binding<SearchService>) linker.requestBinding("com.welteria.android.core.friends.search.SearchService", FriendSearchView.class, getClass().getClassLoader());
        errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", FriendSearchView.class, getClass().getClassLoader());
        friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", FriendSearchView.class, getClass().getClassLoader());
        fragmentManagerBinding = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", FriendSearchView.class, getClass().getClassLoader());
    }

    /**
     * Injects the {@literal @}Inject annotated fields of the given instance.
     */
    @Override
    public final void injectMembers(FriendSearchView object) {
        // Each get() asks the bound provider for an instance at injection time, so whether an
        // object is shared depends on how its type is bound in the graph.
        object.searchService = searchServiceBinding.get();
        object.errorHandler = errorHandlerBinding.get();
        object.friendRepository = friendRepositoryBinding.get();
        object.fragmentManager = fragmentManagerBinding.get();
    }
}
