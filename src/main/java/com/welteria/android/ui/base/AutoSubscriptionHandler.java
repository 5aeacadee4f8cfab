package com.welteria.android.ui.base;

import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import rx.Subscription;

/**
 * Automatic subscription and un-subscription handling interface.
 */
public interface AutoSubscriptionHandler {
  /**
   * Subscribes to "manageable object" for automatic un-subscription when the
   * {@link android.app.Fragment#onStop()} is called and re-subscribes when the
   * {@link android.app.Fragment#onStart()} is called.
   *
   * @param subscriber Subscriber to auto-handle.
   */
  void subscribe(SingleSubscriptionHandler$Subscriber subscriber);

  /**
   * Takes a subscription that is already active; the base fragments never restart it after a stop.
   */
  void subscribe(Subscription subscription);
}
