package com.welteria.android.ui.login;

import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding from the fields annotated with {@code @Inject} to the constructor
 * of the type, and a members injector for the superclasses.
 */
public final class PickLoginTypeFragment$$InjectAdapter extends Binding<PickLoginTypeFragment>
        implements Provider<PickLoginTypeFragment>, MembersInjector<PickLoginTypeFragment> {
    private Binding<PickLoginTypeFragment.PickTypeListener> pickTypeListener;
    private Binding<UserProfileUpdateStatusHandler> userProfileUpdateStatusHandler;
    private Binding<BaseFragment> supertype;

    /**
     * The first key provides instances, the second injects members only; false means each request
     * gets a new fragment.
     */
    public PickLoginTypeFragment$$InjectAdapter() {
        super("com.welteria.android.ui.login.PickLoginTypeFragment",
                "members/com.welteria.android.ui.login.PickLoginTypeFragment",
                false,
                PickLoginTypeFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // attach must run before get or injectMembers, or these bindings are still null.
        pickTypeListener = (Binding<PickLoginTypeFragment.PickTypeListener>) linker.requestBinding("com.welteria.android.ui.login.PickLoginTypeFragment$PickTypeListener",
                PickLoginTypeFragment.class, getClass().getClassLoader());
        userProfileUpdateStatusHandler = (Binding<UserProfileUpdateStatusHandler>) linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler",
                PickLoginTypeFragment.class, getClass().getClassLoader());
        // Requested by members key, so BaseFragment's fields are injected into this instance and
        // no BaseFragment is constructed.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/com.welteria.android.ui.base.BaseFragment",
                PickLoginTypeFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns a newly created, fully injected instance.
     */
    @Override
    public PickLoginTypeFragment get() {
        // Needs the public no-arg constructor, so the fragment class must keep one.
        PickLoginTypeFragment result = new PickLoginTypeFragment();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code instance}.
     */
    @Override
    public void injectMembers(PickLoginTypeFragment instance) {
        // The fragment's own fields are set first, then the superclass members; both must be set
        // before onActivityCreated uses them.
        instance.pickTypeListener = pickTypeListener.get();
        instance.userProfileUpdateStatusHandler = userProfileUpdateStatusHandler.get();
        supertype.injectMembers(instance);
    }
}
