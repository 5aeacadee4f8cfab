/*
 * Final map step after server registration. It receives the token with its validation result and
 * returns it unchanged, first clearing the processor's persisted token when the token is
 * validated. An unvalidated token therefore stays in the store.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import rx.functions.Func1;

final class SubscriptionProcessor$$Lambda$3 implements Func1 {
  private final SubscriptionProcessor processor;

  private SubscriptionProcessor$$Lambda$3(SubscriptionProcessor processor) {
    this.processor = processor;
  }

  public static Func1 create(SubscriptionProcessor processor) {
    return new SubscriptionProcessor$$Lambda$3(processor);
  }

  @Override
  public final Object call(Object obj) {
    // Tokens that are not validated pass through without touching the store.
    SubscriptionTokenToProcess tokenToProcess = (SubscriptionTokenToProcess) obj;
    // A token validated by the server no longer needs to be kept
    if (tokenToProcess.isValidated()) {
      this.processor.tokenStore.write(null);
    }
    return tokenToProcess;
  }
}
