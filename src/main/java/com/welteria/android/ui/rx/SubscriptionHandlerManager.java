/*
 * Keeps a list of handlers and a subscribed flag, so handlers that register late catch up with the
 * current state.
 */
package com.welteria.android.ui.rx;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscribes and unsubscribes its handlers together, in registration order. A handler registered
 * while the manager is subscribed is subscribed at once.
 */
public class SubscriptionHandlerManager {
    private final List<SubscriptionHandlerManager$SubscriptionHandler> handlers = new ArrayList<>();
    private boolean subscribed;

    public final void register(SubscriptionHandlerManager$SubscriptionHandler handler) {
        handlers.add(handler);
        if (subscribed) {
            handler.subscribe();
        }
    }

    public final void subscribeAll() {
        subscribed = true;
        // Loops over a copy, so a handler that registers another during subscribe cannot break the
        // loop. Because subscribed is already true, register subscribes the new handler itself.
        for (SubscriptionHandlerManager$SubscriptionHandler handler : new ArrayList<>(handlers)) {
            handler.subscribe();
        }
    }

    public final void unsubscribeAll() {
        subscribed = false;
        for (SubscriptionHandlerManager$SubscriptionHandler handler : new ArrayList<>(handlers)) {
            handler.unsubscribe();
        }
    }
}
