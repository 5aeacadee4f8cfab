/*
 * Turns a freshly bound billing service into a PaymentFacade that also holds the handler's
 * possible-subscriptions service, context and Gson, so that products() can map the bound service
 * to a facade and then query products through it.
 */
package com.welteria.android.services.subscription;

import com.android.vending.billing.IInAppBillingService;

import rx.functions.Func1;

public final class AppSubscriptionFlowHandler$$Lambda$3 implements Func1 {
    private final AppSubscriptionFlowHandler handler;

    private AppSubscriptionFlowHandler$$Lambda$3(AppSubscriptionFlowHandler appSubscriptionFlowHandler) {
        this.handler = appSubscriptionFlowHandler;
    }

    public static Func1 create(AppSubscriptionFlowHandler appSubscriptionFlowHandler) {
        return new AppSubscriptionFlowHandler$$Lambda$3(appSubscriptionFlowHandler);
    }

    @Override
    public Object call(Object obj) {
        return new AppSubscriptionFlowHandler$PaymentFacade((IInAppBillingService) obj, handler.subscriptionsService,
                handler.context, handler.gson);
    }
}
