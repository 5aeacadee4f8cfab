/*
 * Carries an in-app purchase token through consumption with the billing service and hands it to a
 * background service for server validation. queueToken saves the token in a store created under
 * one fixed key and starts the service. The service calls bindBillingService and consumeToken,
 * which writes the consumed state to the same store. A later map step clears the store once the
 * server validates the token. queryPurchases reads owned purchases back from billing and re-queues
 * the first one.
 */
package com.welteria.android.services.subscription;

import android.content.Context;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;
import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

import timber.log.Timber;

public class SubscriptionProcessor {
    final SubscriptionOnServerValidator validator;
    public final Context context;
    /**
     * Written by queueToken, by consumeToken, and by the post-validation map step.
     */
    public final Store<SubscriptionTokenToProcess> tokenStore;

    @Inject
    public SubscriptionProcessor(StoreFactory storeFactory, Context context, SubscriptionOnServerValidator validator) {
        this.context = context;
        this.validator = validator;
        this.tokenStore = storeFactory.create("SUBSCRIPTION_TOKEN_TO_PROCESS", SubscriptionTokenToProcess.class);
    }

    public final void queueToken(String token, String productId) {
        // The constructor takes productId before token, the reverse of this method's parameter
        // order.
        SubscriptionTokenToProcess tokenToProcess = new SubscriptionTokenToProcess(productId, token, false, false);
        // Persisting before enqueueing keeps the token on record even if the service never runs.
        tokenStore.write(tokenToProcess);
        SubscriptionProcessorService.enqueue(context, tokenToProcess);
    }

    /**
     * Synchronous despite returning an Observable. The consume call runs against the billing
     * service, and the result is wrapped with just. Failures are thrown rather than emitted, so
     * inside a flatMap they reach the subscriber as onError.
     */
    Observable consumeToken(final SubscriptionTokenToProcess tokenToProcess, final IInAppBillingService service) {
        try {
            Timber.d("Consuming subscription token");
            int response = service.consumePurchase(3, context.getPackageName(), tokenToProcess.getToken());
            // Any non-zero billing response counts as failure, and the store keeps the unconsumed
            // token.
            if (response != 0) {
                throw new TokenConfirmationException("Error confirming token.");
            } else {
                // The consumed variant is saved so that a later run sees isConsumed and skips the
                // billing call; the service checks exactly this.
                SubscriptionTokenToProcess consumedToken = tokenToProcess.consume();
                tokenStore.write(consumedToken);
                return Observable.just(consumedToken);
            }
        } catch (RemoteException e) {
            // RemoteException is checked, so it is wrapped in the unchecked
            // TokenConfirmationException, which can be thrown from an Rx function.
            throw new TokenConfirmationException("Error confirming token", e);
        }
    }

    final Observable<IInAppBillingService> bindBillingService() {
        // Lambda$2 converts the bound IBinder into the billing interface.
        return ServiceBindObservable.bindService(context, SubscriptionProcessor$$Lambda$2.getInstance());
    }

    /**
     * Fire-and-forget: the subscription is not kept, and results take effect through queueToken
     * rather than a return value.
     */
    public final void queryPurchases() {
        this.bindBillingService().subscribe(SubscriptionProcessor$$Lambda$4.create(this), SubscriptionProcessor$$Lambda$5.getInstance());
    }

    /**
     * Returns null when the JSON is malformed or lacks purchaseToken or productId, because
     * getString throws JSONException for a missing key.
     */
    final TokenProductPair parseTokenPair(String purchaseData) {
        TokenProductPair pair = null;
        try {
            JSONObject json = new JSONObject(purchaseData);
            pair = new TokenProductPair(json.getString("purchaseToken"), json.getString("productId"));
        } catch (JSONException e) {
            // Unparseable purchase data yields a null pair
        }
        return pair;
    }

    /**
     * Non-static inner class, so each pair holds a reference to its enclosing processor. It
     * carries only the two strings read from the purchase JSON.
     */
    class TokenProductPair {
        final String purchaseToken;
        final String productId;

        TokenProductPair(String purchaseToken, String productId) {
            this.purchaseToken = purchaseToken;
            this.productId = productId;
        }
    }

    /**
     * Unchecked so it can escape Rx functions; the service's catch passes it on to the
     * ErrorHandler.
     */
    public static final class TokenConfirmationException extends RuntimeException {
        public TokenConfirmationException(String detailMessage) {
            super(detailMessage);
        }

        public TokenConfirmationException(String detailMessage, Throwable throwable) {
            super(detailMessage, throwable);
        }
    }
}
