/*
 * Per-activity Dagger module that exposes the hosting FragmentActivity, its support
 * FragmentManager, a cache kept on a tagged CacheRetainFragment, a lifecycle notifier, an error
 * message presenter and a chained error handler. The instance providers read the activity and
 * notifier passed to the constructor, and the two static providers build only from other bindings.
 * The cache path runs from the activity to its fragment manager, then to the retain fragment, then
 * to that fragment's cache field.
 */
package com.welteria.android.ui;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.welteria.android.core.cache.Cache;
import com.welteria.android.error.ChainErrorHandler;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.ErrorMessagePresenter;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;
import com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier;
import com.welteria.android.ui.base.CacheRetainFragment;
import com.welteria.android.ui.error.presenters.ErrorMessageDialogPresenter;

import javax.inject.Singleton;

public class ActivityScopedModule
{
    private final FragmentActivity activity;
    private ActivityLifecycleCallbacks$Notifier lifecycleNotifier;

    public ActivityScopedModule(FragmentActivity activity, ActivityLifecycleCallbacks$Notifier lifecycleNotifier) {
        this.activity = activity;
        this.lifecycleNotifier = lifecycleNotifier;
    }

    @Singleton
    FragmentActivity provideActivity()
    {
        return activity;
    }

    @Singleton
    FragmentManager provideFragmentManager() {
        return activity.getSupportFragmentManager();
    }


    @Singleton
    CacheRetainFragment provideCacheRetainFragment(FragmentManager manager) {
        // Looking up by a fixed tag lets a fragment already attached to this manager be reused,
        // together with its cache, instead of creating a second one.
        CacheRetainFragment f = (CacheRetainFragment)manager.findFragmentByTag("CACHE_RETAIN_FRAGMENT_TAG");
        if (f == null) {
            f = new CacheRetainFragment();
            // commit() schedules the add rather than running it at once, so findFragmentByTag may
            // not see the new fragment until the transaction executes. The singleton binding keeps
            // this method from running twice in one graph.
            manager.beginTransaction()
                    .add(f, "CACHE_RETAIN_FRAGMENT_TAG").commit();
        }

        return f;
    }

    @Singleton ActivityLifecycleCallbacks$Notifier provideLifecycleNotifier() {
        return lifecycleNotifier;
    }

    @Singleton Cache provideCache(CacheRetainFragment f) {
        // Returns the fragment's field directly, so the cache belongs to that fragment instance.
        return f.cache;
    }

    static ErrorMessagePresenter provideErrorMessagePresenter(ErrorMessageDialogPresenter presenter) {
        return presenter;
    }

    static ErrorHandler provideErrorHandler(BackendErrorHandleStrategy backendErrorHandleStrategy,
                                            LogoutOnUnauthorizedErrorHandleStrategy unauthorizedErrorHandleStrategy,
                                            UnknownErrorHandlerStrategy unknownErrorHandlerStrategy) {
        // The strategies go to ChainErrorHandler in the order unauthorized, backend, unknown,
        // which is not the parameter order.
        return new ChainErrorHandler(unauthorizedErrorHandleStrategy, backendErrorHandleStrategy, unknownErrorHandlerStrategy);
    }
}
