package com.welteria.android.ui.login;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding from the fields annotated with {@code @Inject} to the constructor
 * of the type, and a members injector for the superclasses.
 */
public final class PreLoginActivity$PickTypeHandler$$InjectAdapter extends Binding<PreLoginActivity.PickTypeHandler>
        implements Provider<PreLoginActivity.PickTypeHandler>, MembersInjector<PreLoginActivity.PickTypeHandler> {
    /**
     * Only one dependency; PickTypeHandler extends Object, so there are no superclass members to
     * inject.
     */
    private Binding<PreLoginActivity> activity;

    /**
     * false means every request builds a new handler rather than sharing one.
     */
    public PreLoginActivity$PickTypeHandler$$InjectAdapter() {
        super("com.welteria.android.ui.login.PreLoginActivity$PickTypeHandler",
                "members/com.welteria.android.ui.login.PreLoginActivity$PickTypeHandler",
                false,
                PreLoginActivity.PickTypeHandler.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // attach must run before get, or activity is still null.
        activity = (Binding<PreLoginActivity>) linker.requestBinding("com.welteria.android.ui.login.PreLoginActivity",
                PreLoginActivity.PickTypeHandler.class, getClass().getClassLoader());
    }

    /**
     * Returns a newly created, fully injected instance.
     */
    @Override
    public PreLoginActivity.PickTypeHandler get() {
        // Requires the public no-arg constructor of the nested static class.
        PreLoginActivity.PickTypeHandler result = new PreLoginActivity.PickTypeHandler();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code instance}.
     */
    @Override
    public void injectMembers(PreLoginActivity.PickTypeHandler instance) {
        // The handler holds the activity, so it must not outlive that activity.
        instance.activity = activity.get();
    }
}
