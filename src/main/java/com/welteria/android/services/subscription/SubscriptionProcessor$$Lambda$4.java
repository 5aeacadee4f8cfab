/*
 * Action run once the billing service is bound. It lists the app's owned in-app purchases with API
 * version 3, parses each purchase JSON into a token/product pair, and queues the first pair for
 * processing. Any exception here is logged and swallowed, so the subscriber's error handler never
 * sees it.
 */
package com.welteria.android.services.subscription;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.common.collect.Lists;

import java.util.List;

import rx.functions.Action1;

import timber.log.Timber;

final class SubscriptionProcessor$$Lambda$4 implements Action1 {
  private final SubscriptionProcessor processor;

  private SubscriptionProcessor$$Lambda$4(SubscriptionProcessor processor) {
    this.processor = processor;
  }

  public static Action1 create(SubscriptionProcessor processor) {
    return new SubscriptionProcessor$$Lambda$4(processor);
  }

  @Override
  public final void call(Object obj) {
    IInAppBillingService billingService = (IInAppBillingService) obj;
    try {
      // Passing null as the continuation token requests the first page of results.
      Bundle purchases = billingService.getPurchases(3, this.processor.context.getPackageName(), "inapp", null);
      // Response code 0 means success; any other code skips queueing without logging.
      if (purchases.getInt("RESPONSE_CODE") == 0) {
        // Lists.transform returns a lazy view, so parseTokenPair runs only for entries actually
        // read, which here is just the first.
        List<SubscriptionProcessor.TokenProductPair> purchasedTokens = Lists.transform(purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST"), SubscriptionProcessor$$Lambda$6.create(this.processor));
        // Only the first owned purchase is queued for processing
        if (!purchasedTokens.isEmpty()) {
          this.processor.queueToken(((SubscriptionProcessor.TokenProductPair) purchasedTokens.get(0)).purchaseToken, ((SubscriptionProcessor.TokenProductPair) purchasedTokens.get(0)).productId);
        }
      }
    } catch (Exception exception) {
      Timber.d("Error processing all subscriptions.");
    }
  }
}
