/*
 * Declares the fragment lifecycle events listeners receive, from creation through state saving to
 * destruction.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface FragmentLifecycleCallbacks
{
    /**
     * The bundle is null when the fragment is created fresh rather than restored from saved state.
     */
    void onFragmentCreated(Fragment fragment, Bundle bundle);
    void onFragmentActivityCreated(Fragment fragment, Bundle bundle);
    void onFragmentStarted(Fragment fragment);
    void onFragmentResumed(Fragment fragment);
    void onFragmentPaused(Fragment fragment);
    void onFragmentSaveInstanceState(Fragment fragment, Bundle bundle);
    void onFragmentStopped(Fragment fragment);
    void onFragmentDestroyed(Fragment fragment);
}
