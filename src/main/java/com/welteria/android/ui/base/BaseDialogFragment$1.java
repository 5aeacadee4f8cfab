/*
 * Lets an already-running Subscription be managed by SubscriptionHandlerManager. subscribe does
 * nothing, and unsubscribe cancels the subscription. A later subscribeAll does not restart it once
 * cancelled.
 */
package com.welteria.android.ui.base;

import com.welteria.android.ui.rx.SubscriptionHandlerManager$SubscriptionHandler;

import rx.Subscription;

class BaseDialogFragment$1 implements SubscriptionHandlerManager$SubscriptionHandler {
  final BaseDialogFragment fragment;
  final Subscription subscription;

  BaseDialogFragment$1(BaseDialogFragment fragment, Subscription subscription) {
    this.fragment = fragment;
    this.subscription = subscription;
  }

  @Override public final void subscribe() {
    // Do nothing - already subscribed when we got the subscription.
  }

  @Override public final void unsubscribe() {
    subscription.unsubscribe();
  }
}
