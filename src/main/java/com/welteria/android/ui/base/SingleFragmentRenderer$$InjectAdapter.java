/*
 * Dagger binding that builds a SingleFragmentRenderer by constructor injection. attach runs first
 * and asks the linker for the bindings of the three constructor arguments, keyed by class name;
 * get then resolves each binding and calls the constructor, creating a new renderer on every call.
 */
package com.welteria.android.ui.base;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SingleFragmentRenderer$$InjectAdapter extends Binding<SingleFragmentRenderer> implements Provider<SingleFragmentRenderer> {
    private Binding<ActivityLifecycleCallbacks$Notifier> notifierBinding;
    private Binding<FragmentManager> fragmentManagerBinding;
    private Binding<FragmentActivity> activityBinding;

    public SingleFragmentRenderer$$InjectAdapter() {
        // The first key serves provider lookups and the second members injection; false marks the
        // type as not singleton-scoped.
        super("com.welteria.android.ui.base.SingleFragmentRenderer", "members/com.welteria.android.ui.base.SingleFragmentRenderer", false, SingleFragmentRenderer.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Each request names the renderer class as the type that needs the binding and loads
        // through this adapter's class loader.
        this.notifierBinding = (Binding<ActivityLifecycleCallbacks$Notifier>) linker.requestBinding("com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier", SingleFragmentRenderer.class, this.getClass().getClassLoader());
        this.fragmentManagerBinding = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", SingleFragmentRenderer.class, this.getClass().getClassLoader());
        this.activityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", SingleFragmentRenderer.class, this.getClass().getClassLoader());
    }

    @Override
    public final SingleFragmentRenderer get() {
        // get depends on attach having run, since the bindings stay null until then; arguments
        // follow the constructor's parameter order.
        return new SingleFragmentRenderer(this.notifierBinding.get(), this.fragmentManagerBinding.get(), this.activityBinding.get());
    }
}
