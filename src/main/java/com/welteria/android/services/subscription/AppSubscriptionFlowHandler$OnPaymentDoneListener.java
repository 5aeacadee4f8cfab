/*
 * Called after each purchase-flow activity result, successful or not.
 */
package com.welteria.android.services.subscription;

public interface AppSubscriptionFlowHandler$OnPaymentDoneListener {
    void onPaymentDone();
}
