/*
 * Per-fragment Dagger module that stores a lifecycle notifier, the fragment itself and an
 * AutoSubscriptionHandler, all passed in by the caller, and hands each back unchanged from a
 * singleton provider. It creates nothing itself, so whoever builds the module decides the lifetime
 * and identity of all three objects.
 */
package com.welteria.android.ui;

import android.support.v4.app.Fragment;

import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier;

import javax.inject.Singleton;

public class FragmentScopedModule
{
    private final FragmentLifecycleCallbacks$Notifier notifier;
    private final Fragment fragment;
    private final AutoSubscriptionHandler subscriptionHandler;

    public FragmentScopedModule(FragmentLifecycleCallbacks$Notifier notifier, Fragment fragment,
                                AutoSubscriptionHandler subscriptionHandler)
    {
        this.notifier = notifier;
        this.fragment = fragment;
        this.subscriptionHandler = subscriptionHandler;
    }

    @Singleton
    FragmentLifecycleCallbacks$Notifier provideNotifier()
    {
        return notifier;
    }

    @Singleton
    Fragment provideFragment()
    {
        return fragment;
    }

    @Singleton
    AutoSubscriptionHandler provideSubscriptionHandler()
    {
        return subscriptionHandler;
    }
}
