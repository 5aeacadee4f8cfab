// Stand-in for the Play Store's in-app billing service (bound with action com.android.vending.billing.InAppBillingService.BIND).
package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Answers unpaid: nothing is owned and a buy is not completed (its buy intent result says the user
 * cancelled). Only a test's own call to {@link #setOwnedPurchase} makes it own a purchase, which
 * it then reports until the purchase is consumed; only a test's own call to
 * {@link #completeNextBuy} makes the next buy complete.
 */
public class InAppBillingService extends Service {

    public static final String ACTION_BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;
    static final int RESULT_ITEM_ALREADY_OWNED = 7;
    static final int RESULT_ITEM_NOT_OWNED = 8;

    private static String ownedProductId;
    private static String ownedPurchaseToken;
    private static String nextBuyToken;

    /**
     * For tests only: the store owns a purchase of productId with purchaseToken (null productId
     * owns nothing again).
     */
    public static synchronized void setOwnedPurchase(String productId, String purchaseToken) {
        ownedProductId = productId;
        ownedPurchaseToken = productId == null ? null : purchaseToken;
    }

    /**
     * For tests only: the next buy completes with a purchase of the product asked for, with
     * purchaseToken, owned from then on until consumed. Its buy intent opens the store's purchase
     * screen (action {@link #ACTION_PURCHASE}), which answers at once: the screen's result is
     * RESULT_OK with the extras that intent carries (RESPONSE_CODE, INAPP_PURCHASE_DATA,
     * INAPP_DATA_SIGNATURE).
     */
    public static synchronized void completeNextBuy(String purchaseToken) {
        nextBuyToken = purchaseToken;
    }

    private final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            // Every requested product is known to the store; it has no title or price of its own.
            ArrayList<String> details = new ArrayList<>();
            for (String productId : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
                details.add(json("productId", productId, "type", type, "price", "", "title", productId, "description", ""));
            }
            Bundle result = response(RESULT_OK);
            result.putStringArrayList("DETAILS_LIST", details);
            return result;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            synchronized (InAppBillingService.class) {
                // Ownership begins here, when the buy intent is made and before its screen is
                // shown or answered; at the Play Store a purchase is owned only once the user
                // completes it.
                if (sku.equals(ownedProductId) || nextBuyToken == null) {
                    return response(sku.equals(ownedProductId) ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED);
                }
                ownedProductId = sku;
                ownedPurchaseToken = nextBuyToken;
                nextBuyToken = null;
                // The purchase data has no orderId, purchaseTime or developerPayload, which the
                // Play Store's purchase data includes, so the developerPayload passed in is
                // dropped; the signature is empty, where the Play Store gives a signature of the
                // purchase data.
                Intent purchaseScreen = new Intent(ACTION_PURCHASE).setPackage(packageName)
                        .putExtra("RESPONSE_CODE", RESULT_OK)
                        .putExtra("INAPP_PURCHASE_DATA", json("packageName", packageName, "productId", sku, "purchaseState", 0, "purchaseToken", ownedPurchaseToken))
                        .putExtra("INAPP_DATA_SIGNATURE", "");
                Bundle result = response(RESULT_OK);
                result.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, purchaseScreen,
                        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                return result;
            }
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            ArrayList<String> items = new ArrayList<>();
            ArrayList<String> data = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            // The type is ignored, so the one owned purchase is listed whether inapp or subs is
            // asked for; the Play Store lists only the purchases of the type asked for.
            synchronized (InAppBillingService.class) {
                if (ownedProductId != null) {
                    items.add(ownedProductId);
                    data.add(json("packageName", packageName, "productId", ownedProductId, "purchaseState", 0, "purchaseToken", ownedPurchaseToken));
                    signatures.add("");
                }
            }
            Bundle result = response(RESULT_OK);
            result.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
            result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
            result.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            synchronized (InAppBillingService.class) {
                if (ownedProductId == null || !purchaseToken.equals(ownedPurchaseToken)) {
                    return RESULT_ITEM_NOT_OWNED;
                }
                ownedProductId = null;
                ownedPurchaseToken = null;
                return RESULT_OK;
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private static Bundle response(int responseCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", responseCode);
        return bundle;
    }

    private static String json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object.toString();
    }
}
