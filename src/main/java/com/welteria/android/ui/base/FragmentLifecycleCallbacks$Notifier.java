/*
 * Lets a component register fragment lifecycle listeners on a notifier.
 */
package com.welteria.android.ui.base;

public interface FragmentLifecycleCallbacks$Notifier {
    void addCallbacks(FragmentLifecycleCallbacks callbacks);
}
