/*
 * Single-method factory that SingleSubscriptionHandler calls whenever it holds no subscription.
 */
package com.welteria.android.ui.rx;

import rx.Subscription;

/**
 * Creates the subscription a SingleSubscriptionHandler keeps; called again after every
 * unsubscribe. Null means there is nothing to subscribe to.
 */
public interface SingleSubscriptionHandler$Subscriber {
    Subscription createSubscription();
}
