/*
 * Rx function bound to one processor and one pending token. Given the billing service emitted by a
 * bind, it asks the processor to consume that token and returns the resulting observable, so a
 * flatMap can chain the consume step after binding.
 */
package com.welteria.android.services.subscription;

import com.android.vending.billing.IInAppBillingService;
import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import rx.functions.Func1;

final class SubscriptionProcessor$$Lambda$1 implements Func1 {
  private final SubscriptionProcessor processor;
  private final SubscriptionTokenToProcess tokenToProcess;

  private SubscriptionProcessor$$Lambda$1(SubscriptionProcessor processor, SubscriptionTokenToProcess tokenToProcess) {
    this.processor = processor;
    this.tokenToProcess = tokenToProcess;
  }

  public static Func1 create(SubscriptionProcessor processor, SubscriptionTokenToProcess tokenToProcess) {
    return new SubscriptionProcessor$$Lambda$1(processor, tokenToProcess);
  }

  @Override
  public final Object call(Object obj) {
    // The cast accepts only an IInAppBillingService; any other value fails with
    // ClassCastException.
    return this.processor.consumeToken(this.tokenToProcess, (IInAppBillingService) obj);
  }
}
