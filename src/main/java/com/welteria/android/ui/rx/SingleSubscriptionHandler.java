/*
 * Adapts a SingleSubscriptionHandler$Subscriber to the manager's subscribe and unsubscribe calls,
 * keeping the created Subscription in one field.
 */
package com.welteria.android.ui.rx;

import rx.Subscription;

/**
 * Holds at most one subscription from its subscriber: subscribe creates it unless one is held,
 * unsubscribe ends it, and the next subscribe creates a new one.
 */
public class SingleSubscriptionHandler implements SubscriptionHandlerManager$SubscriptionHandler {
    private final SingleSubscriptionHandler$Subscriber subscriber;
    private Subscription subscription;

    public SingleSubscriptionHandler(SingleSubscriptionHandler$Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public final void subscribe() {
        if (subscription == null) {
            // A null from the subscriber leaves the field null, so the next subscribe asks again.
            subscription = subscriber.createSubscription();
        }
    }

    @Override
    public final void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Cleared so that a repeated unsubscribe does nothing.
            subscription = null;
        }
    }
}
