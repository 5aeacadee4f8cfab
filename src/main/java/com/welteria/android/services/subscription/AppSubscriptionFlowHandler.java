/*
 * Drives buying a product from the device's in-app billing service and listing the products on
 * offer. Both buy and products begin by binding the billing service through ServiceBindObservable.
 * buy then requests a buy intent and starts the purchase screen with request code 1001, while
 * products maps the service to a PaymentFacade and queries the backend's product ids. The purchase
 * result arrives later through the lifecycle callback that the constructor registers with the
 * notifier. A successful purchase's token and product id are queued on the subscription processor,
 * and paymentDoneListener, if set, is told that the flow ended.
 */
package com.welteria.android.services.subscription;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.android.vending.billing.IInAppBillingService;
import com.dapper.welteria.R;
import com.google.gson.Gson;
import com.welteria.android.core.subscriptions.PossibleSubscriptionsService;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.MessageErrorException;
import com.welteria.android.services.subscription.model.ProductInfo;
import com.welteria.android.ui.base.ActivityLifecycleCallbacks$ActivityLifecycleCallbackAdapter;
import com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

public class AppSubscriptionFlowHandler {

    /**
     * Package-visible so that the purchase and facade helper classes can read these fields.
     */
    final ErrorHandler errorHandler;
    final SubscriptionProcessor subscriptionProcessor;
    final PossibleSubscriptionsService subscriptionsService;
    final Context context;
    final FragmentActivity activity;
    final Gson gson;
    public final ActivityLifecycleCallbacks$Notifier lifecycleNotifier;

    public final ActivityLifecycleCallbacks$ActivityLifecycleCallbackAdapter lifecycleCallback;

    /**
     * Optional; while it is null, nobody is told when a purchase result arrives.
     */
    public AppSubscriptionFlowHandler$OnPaymentDoneListener paymentDoneListener;

    @Inject
    public AppSubscriptionFlowHandler(Context context, FragmentActivity activity, Gson gson, ActivityLifecycleCallbacks$Notifier lifecycleNotifier,
                                      ErrorHandler errorHandler,
                                      SubscriptionProcessor subscriptionProcessor,
                                      PossibleSubscriptionsService subscriptionsService) {
        this.context = context;
        this.activity = activity;
        this.gson = gson;
        this.lifecycleNotifier = lifecycleNotifier;
        this.errorHandler = errorHandler;
        this.subscriptionProcessor = subscriptionProcessor;
        this.subscriptionsService = subscriptionsService;
        // The callback reads the fields assigned above, so it is built after them and registered
        // only at the end of the constructor.
        lifecycleCallback = new ActivityLifecycleCallbacks$ActivityLifecycleCallbackAdapter() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // 1001 is the request code the purchase flow is started with
                if (requestCode == 1001) {
                    // A missing RESPONSE_CODE extra reads as 0, so a result without it is treated
                    // like a success and then depends on INAPP_PURCHASE_DATA being present.
                    int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                    String purchaseData;

                    // Non-OK results, such as a cancelled purchase screen, report no error but
                    // still fall through to the listener call below.
                    if (resultCode == Activity.RESULT_OK) {
                        if (responseCode == 0 && data.hasExtra("INAPP_PURCHASE_DATA")) {
                            purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                            try {
                                // The purchase data is a JSON object: for example
                                // {"productId":"gold","purchaseToken":"abc"} leads to
                                // queueToken("abc", "gold"), while a missing field throws
                                // JSONException, which goes to the error handler.
                                JSONObject jo = new JSONObject(purchaseData);
                                String purchaseToken = jo.getString("purchaseToken");
                                String sku = jo.getString("productId");
                                subscriptionProcessor.queueToken(purchaseToken, sku);
                            } catch (JSONException e) {
                                errorHandler.handleError(e);
                            }
                        } else {
                            errorHandler.handleError(new MessageErrorException(R.string.error_buying_subscription));
                        }
                    }

                    if (paymentDoneListener != null) {
                        paymentDoneListener.onPaymentDone();
                    }
                }
            }
        };
        this.lifecycleNotifier.addCallback(lifecycleCallback);
    }

    /**
     * Starts the store's purchase flow for one product; its result comes back to the lifecycle
     * callback above.
     */
    public final void buy(String sku) {
        // Subscribing starts the bind, and the purchase step then runs with the bound service and
        // the captured sku.
        bindBillingService().subscribe(AppSubscriptionFlowHandler$$Lambda$1.create(this, sku), AppSubscriptionFlowHandler$$Lambda$2.create(this));
    }

    /**
     * Emits the store's details of the products the backend offers.
     */
    public final Observable<List<ProductInfo>> products() {
        // Each subscription binds the service anew, wraps it in a PaymentFacade and switches to
        // that facade's product query, so errors from binding and from querying both reach the
        // returned Observable.
        return bindBillingService().map(AppSubscriptionFlowHandler$$Lambda$3.create(this))
                .flatMap(paymentFacade -> ((AppSubscriptionFlowHandler$PaymentFacade) paymentFacade).queryProducts());
    }

    // Billing
    public final Observable<IInAppBillingService> bindBillingService() {
        // Stub.asInterface converts the raw binder delivered on connection into the billing
        // interface.
        return ServiceBindObservable.bindService(context, IInAppBillingService.Stub::asInterface);
    }
}
