/*
 * Wraps one bound billing service and turns the product ids offered by the backend into store
 * product details. queryProducts takes the id list from the possible-subscriptions service and
 * maps it through queryProductDetails. That method asks the billing service for the details of
 * those ids and parses each returned JSON string into a ProductInfo with Gson.
 */
package com.welteria.android.services.subscription;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.welteria.android.core.subscriptions.PossibleSubscriptionsService;
import com.welteria.android.services.subscription.model.ProductInfo;

import java.util.List;

import rx.Observable;

public class AppSubscriptionFlowHandler$PaymentFacade {
        private final IInAppBillingService billingService;
        public final PossibleSubscriptionsService subscriptionsService;
        private final Context context;

        public AppSubscriptionFlowHandler$PaymentFacade(IInAppBillingService billingService, PossibleSubscriptionsService subscriptionsService, Context context, Gson gson) {
            this.billingService = billingService;
            this.subscriptionsService = subscriptionsService;
            this.context = context;
            this.gson = gson;
        }

        final Gson gson;

        /**
         * Looks up the store's details of the product ids the backend offers.
         */
        public final Observable<List<ProductInfo>> queryProducts() {
            return subscriptionsService.getProductIds().map(AppSubscriptionFlowHandler$PaymentFacade$$Lambda$1.create(this));
        }

        final List<ProductInfo> queryProductDetails(List<String> productIdList) {
            try {
                Bundle querySkus = new Bundle();
                // The id list is copied into an ArrayList because Bundle.putStringArrayList takes
                // an ArrayList, not any List.
                querySkus.putStringArrayList("ITEM_ID_LIST", Lists.newArrayList(productIdList));
                Bundle skuDetails =
                        billingService.getSkuDetails(3, context.getPackageName(),
                                "inapp", querySkus);

                // Lists.transform returns a lazy view, so each element is parsed from JSON again
                // whenever it is read, not once here.
                return Lists.transform(skuDetails.getStringArrayList("DETAILS_LIST"),
                        (it) -> gson.fromJson(it, ProductInfo.class));
            } catch (RemoteException e) {
                // Wrapping the checked RemoteException lets it be thrown from the map step in
                // queryProducts, where RxJava turns it into an onError.
                throw new RuntimeException(e);
            }
        }
    }
