/*
 * Shared, stateless function that turns the IBinder from a service connection into an
 * IInAppBillingService proxy through the AIDL stub. It is the mapper used when binding billing.
 */
package com.welteria.android.services.subscription;

import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

final class SubscriptionProcessor$$Lambda$2 implements Func1 {
  /**
   * A single instance suffices because it captures nothing.
   */
  private static final SubscriptionProcessor$$Lambda$2 instance = new SubscriptionProcessor$$Lambda$2();

  private SubscriptionProcessor$$Lambda$2() {
  }

  public static Func1 getInstance() {
    return instance;
  }

  @Override
  public final Object call(Object obj) {
    return IInAppBillingService.Stub.asInterface((IBinder) obj);
  }
}
