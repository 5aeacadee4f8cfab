/*
 * Lets an already-running Subscription be managed by SubscriptionHandlerManager: subscribe does
 * nothing, unsubscribe cancels it, and a later subscribeAll does not restart it.
 */
package com.welteria.android.ui.base;

import com.welteria.android.ui.rx.SubscriptionHandlerManager$SubscriptionHandler;

import rx.Subscription;

class BaseFragment$1 implements SubscriptionHandlerManager$SubscriptionHandler {
  final BaseFragment fragment;
  final Subscription subscription;

  BaseFragment$1(BaseFragment fragment, Subscription subscription) {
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
