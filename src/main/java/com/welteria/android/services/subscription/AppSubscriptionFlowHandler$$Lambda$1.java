/*
 * Runs the purchase step for one product once the billing service is bound. It asks the service
 * for a buy intent for the captured sku, and the response code decides what follows: it launches
 * the store's purchase screen, asks the subscription processor to query existing purchases, or
 * reports an error through the handler's error handler. The launched flow reports back to the
 * handler's lifecycle callback, which matches the same request code 1001.
 */
package com.welteria.android.services.subscription;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.dapper.welteria.R;
import com.welteria.android.error.MessageErrorException;

import rx.functions.Action1;

public final class AppSubscriptionFlowHandler$$Lambda$1 implements Action1 {
    private final AppSubscriptionFlowHandler handler;
    private final String sku;

    private AppSubscriptionFlowHandler$$Lambda$1(AppSubscriptionFlowHandler appSubscriptionFlowHandler, String str) {
        this.handler = appSubscriptionFlowHandler;
        this.sku = str;
    }

    public static Action1 create(AppSubscriptionFlowHandler appSubscriptionFlowHandler, String str) {
        return new AppSubscriptionFlowHandler$$Lambda$1(appSubscriptionFlowHandler, str);
    }

    @Override
    public void call(Object obj) {
        IInAppBillingService billingService = (IInAppBillingService) obj;
        try {
            Bundle buyIntentBundle = billingService.getBuyIntent(3, handler.context.getPackageName(), sku, "inapp", null);
            int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
            // Only a 0 response code leads to reading BUY_INTENT; the empty fill-in Intent and the
            // three zero flag arguments leave the pending intent's own intent unchanged.
            if (responseCode == 0) {
                PendingIntent pendingIntent = (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
                handler.activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
            } else if (responseCode == 7) {
                // item already owned
                handler.subscriptionProcessor.queryPurchases();
            } else {
                handler.errorHandler.handleError(new MessageErrorException(R.string.error_buying_subscription));
            }
        } catch (RemoteException e) {
            handler.errorHandler.handleError(e);
        } catch (IntentSender.SendIntentException e) {
            handler.errorHandler.handleError(e);
        }
    }
}
