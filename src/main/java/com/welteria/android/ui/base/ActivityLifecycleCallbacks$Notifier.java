package com.welteria.android.ui.base;

/**
 * Activity-scoped registrar of activity lifecycle callbacks.
 */
public interface ActivityLifecycleCallbacks$Notifier {
  /**
   * Registering the same object twice makes it receive every event twice.
   */
  void addCallback(ActivityLifecycleCallbacks callbacks);
  void removeCallback(ActivityLifecycleCallbacks callbacks);
}
