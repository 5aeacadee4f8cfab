/*
 * Fans each fragment lifecycle event out to every registered listener, in registration order.
 * Listeners are added through addCallbacks and kept in one list, and each event method walks that
 * list and forwards the same fragment and bundle. The notifying fragments each own one instance
 * and call it from their own lifecycle methods.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.LinkedList;
import java.util.List;

public class FragmentLifecycleCallbacks$NotifierImpl implements FragmentLifecycleCallbacks, FragmentLifecycleCallbacks$Notifier {
    /**
     * Registration order is delivery order, and a listener added twice is kept twice and called
     * twice per event; nothing here removes entries, so listeners stay for the notifier's
     * lifetime.
     */
    private final List<FragmentLifecycleCallbacks> callbacks;

    public FragmentLifecycleCallbacks$NotifierImpl() {
        super();
        this.callbacks = new LinkedList<>();
    }

    public final void addCallbacks(FragmentLifecycleCallbacks callbacks) {
        // Null is not checked here, so a null entry would throw NullPointerException on the next
        // event.
        this.callbacks.add(callbacks);
    }

    public final void onFragmentCreated(Fragment fragment, Bundle bundle) {
        // A listener that throws stops the loop, so later listeners miss that event; adding a
        // listener from inside a callback changes the list mid-iteration and makes the iterator
        // throw ConcurrentModificationException.
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentCreated(fragment, bundle);
        }
    }

    public final void onFragmentActivityCreated(Fragment fragment, Bundle bundle) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentActivityCreated(fragment, bundle);
        }
    }

    public final void onFragmentStarted(Fragment fragment) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentStarted(fragment);
        }
    }

    public final void onFragmentResumed(Fragment fragment) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentResumed(fragment);
        }
    }

    public final void onFragmentPaused(Fragment fragment) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentPaused(fragment);
        }
    }

    public final void onFragmentStopped(Fragment fragment) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentStopped(fragment);
        }
    }

    public final void onFragmentDestroyed(Fragment fragment) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentDestroyed(fragment);
        }
    }

    public final void onFragmentSaveInstanceState(Fragment fragment, Bundle bundle) {
        for(FragmentLifecycleCallbacks callback : this.callbacks) {
            callback.onFragmentSaveInstanceState(fragment, bundle);
        }
    }
}
