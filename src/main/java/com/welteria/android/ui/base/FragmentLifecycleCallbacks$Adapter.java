/*
 * Empty implementation of every fragment lifecycle callback, so a listener overrides only the
 * events it cares about.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentLifecycleCallbacks$Adapter implements FragmentLifecycleCallbacks
{
    public FragmentLifecycleCallbacks$Adapter() {
    }

    public void onFragmentCreated(Fragment fragment, Bundle bundle) {
    }

    public void onFragmentActivityCreated(Fragment fragment, Bundle bundle) {
    }

    /**
     * Started, resumed, paused and stopped are final here, so subclasses can react only to create,
     * activity-created, save-state and destroy.
     */
    public final void onFragmentStarted(Fragment fragment) {
    }

    public final void onFragmentResumed(Fragment fragment) {
    }

    public final void onFragmentPaused(Fragment fragment) {
    }

    public final void onFragmentStopped(Fragment fragment) {
    }

    public void onFragmentDestroyed(Fragment fragment) {
    }

    public void onFragmentSaveInstanceState(Fragment fragment, Bundle bundle) {
    }
}
