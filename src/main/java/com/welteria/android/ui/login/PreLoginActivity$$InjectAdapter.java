package com.welteria.android.ui.login;

import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.ui.login.twitter.TwitterLoginPerformer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding from the fields annotated with {@code @Inject} to the constructor
 * of the type, and a members injector for the superclasses.
 */
public final class PreLoginActivity$$InjectAdapter extends Binding<PreLoginActivity>
        implements Provider<PreLoginActivity>, MembersInjector<PreLoginActivity> {
    /**
     * One binding per injected field, plus the FacebookActivity members binding for inherited
     * fields.
     */
    private Binding<UserStateSupervisor> userStateSupervisor;
    private Binding<UserAccountService> userAccountService;
    private Binding<TwitterLoginPerformer> twitterLoginPerformer;
    private Binding<FacebookActivity> supertype;

    /**
     * The second key injects members only; false means each request builds a new activity.
     */
    public PreLoginActivity$$InjectAdapter() {
        super("com.welteria.android.ui.login.PreLoginActivity",
                "members/com.welteria.android.ui.login.PreLoginActivity",
                false,
                PreLoginActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    public void attach(Linker linker) {
        // attach must run before get or injectMembers, or these bindings stay null.
        userStateSupervisor = (Binding<UserStateSupervisor>) linker.requestBinding("com.welteria.android.core.registration.UserStateSupervisor",
                PreLoginActivity.class, getClass().getClassLoader());
        userAccountService = (Binding<UserAccountService>) linker.requestBinding("com.welteria.android.core.registration.UserAccountService",
                PreLoginActivity.class, getClass().getClassLoader());
        twitterLoginPerformer = (Binding<TwitterLoginPerformer>) linker.requestBinding("com.welteria.android.ui.login.twitter.TwitterLoginPerformer",
                PreLoginActivity.class, getClass().getClassLoader());
        // Requested by members key, so FacebookActivity's fields are filled into this instance and
        // no FacebookActivity is constructed.
        supertype = (Binding<FacebookActivity>) linker.requestBinding("members/com.welteria.android.ui.login.FacebookActivity",
                PreLoginActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Returns a newly created, fully injected instance.
     */
    @Override
    public PreLoginActivity get() {
        // Requires a public no-arg constructor on PreLoginActivity.
        PreLoginActivity result = new PreLoginActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects dependencies into the fields and methods of {@code instance}.
     */
    @Override
    public void injectMembers(PreLoginActivity instance) {
        // These fields must be set before onCreate calls twitterLoginPerformer and before state
        // updates arrive.
        instance.userStateSupervisor = userStateSupervisor.get();
        instance.userAccountService = userAccountService.get();
        instance.twitterLoginPerformer = twitterLoginPerformer.get();
        supertype.injectMembers(instance);
    }

}
