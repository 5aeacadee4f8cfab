/*
 * Rx function for the server step of the service's flow. It takes a token after the consume stage
 * and registers the purchase with the backend through the processor's validator. It returns the
 * backend observable mapped through the validator's step and then the processor's store-clearing
 * step.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.core.api.backend.model.reqresp.RegisterPurchaseRequest;
import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import rx.functions.Func1;

import timber.log.Timber;

final class SubscriptionProcessorService$$Lambda$1 implements Func1 {
  private final SubscriptionProcessor processor;

  private SubscriptionProcessorService$$Lambda$1(SubscriptionProcessor processor) {
    this.processor = processor;
  }

  public static Func1 create(SubscriptionProcessor processor) {
    return new SubscriptionProcessorService$$Lambda$1(processor);
  }

  @Override
  public final Object call(Object obj) {
    SubscriptionProcessor processor = this.processor;
    SubscriptionTokenToProcess tokenToProcess = (SubscriptionTokenToProcess) obj;
    SubscriptionOnServerValidator validator = processor.validator;
    Timber.d("Validating purchase on server.");
    // The request carries the token first, then the productId. The first map, built from the
    // validator and this token, feeds its result to Lambda$3, which casts it to
    // SubscriptionTokenToProcess before deciding whether to clear the store.
    return validator.backendApi.registerPurchase(new RegisterPurchaseRequest(tokenToProcess.getToken(), tokenToProcess.getProductId()))
        .map(SubscriptionOnServerValidator$$Lambda$1.create(validator, tokenToProcess))
        .map(SubscriptionProcessor$$Lambda$3.create(processor));
  }
}
