/*
 * Declares the two calls that SubscriptionHandlerManager makes on each registered handler.
 */
package com.welteria.android.ui.rx;

/**
 * Something a SubscriptionHandlerManager subscribes and unsubscribes with its owner's lifecycle.
 */
public interface SubscriptionHandlerManager$SubscriptionHandler {
    void subscribe();

    void unsubscribe();
}
