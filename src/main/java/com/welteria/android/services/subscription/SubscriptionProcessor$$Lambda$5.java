/*
 * Shared error callback for the billing bind started by queryPurchases. It logs the Throwable at
 * debug level and otherwise drops it, so a failed bind ends the query quietly.
 */
package com.welteria.android.services.subscription;

import rx.functions.Action1;

import timber.log.Timber;

final class SubscriptionProcessor$$Lambda$5 implements Action1 {
  private static final SubscriptionProcessor$$Lambda$5 instance = new SubscriptionProcessor$$Lambda$5();

  private SubscriptionProcessor$$Lambda$5() {
  }

  public static Action1 getInstance() {
    return instance;
  }

  @Override
  public final void call(Object obj) {
    Timber.d((Throwable) obj, "Error processing IAP", new Object[0]);
  }
}
