/*
 * Passes the product id list emitted by the backend's subscriptions service to
 * PaymentFacade.queryProductDetails, so that queryProducts can map ids to store details; the raw
 * List cast assumes the emitted value is a list of id strings.
 */
package com.welteria.android.services.subscription;

import java.util.List;

import rx.functions.Func1;

public final class AppSubscriptionFlowHandler$PaymentFacade$$Lambda$1 implements Func1 {
    private final AppSubscriptionFlowHandler$PaymentFacade facade;

    private AppSubscriptionFlowHandler$PaymentFacade$$Lambda$1(AppSubscriptionFlowHandler$PaymentFacade paymentFacade) {
        this.facade = paymentFacade;
    }

    public static Func1 create(AppSubscriptionFlowHandler$PaymentFacade paymentFacade) {
        return new AppSubscriptionFlowHandler$PaymentFacade$$Lambda$1(paymentFacade);
    }

    @Override
    public Object call(Object obj) {
        return this.facade.queryProductDetails((List) obj);
    }
}
