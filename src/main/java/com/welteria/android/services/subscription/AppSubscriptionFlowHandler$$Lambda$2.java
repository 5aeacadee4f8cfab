/*
 * Holds a handler and passes each Throwable it receives to that handler's errorHandler. The
 * constructor is private, so create() is the only way to build one.
 */
package com.welteria.android.services.subscription;

import rx.functions.Action1;

/**
 * Error action of a buy: a failure to bind the billing service goes to the handler's error handler.
 */
public final class AppSubscriptionFlowHandler$$Lambda$2 implements Action1 {
    private final AppSubscriptionFlowHandler handler;

    private AppSubscriptionFlowHandler$$Lambda$2(AppSubscriptionFlowHandler appSubscriptionFlowHandler) {
        this.handler = appSubscriptionFlowHandler;
    }

    public static Action1 create(AppSubscriptionFlowHandler appSubscriptionFlowHandler) {
        return new AppSubscriptionFlowHandler$$Lambda$2(appSubscriptionFlowHandler);
    }

    @Override
    public void call(Object obj) {
        // The cast assumes the emitted value is a Throwable; any other object throws
        // ClassCastException here.
        handler.errorHandler.handleError((Throwable) obj);
    }
}
