/*
 * Immutable record of a subscription purchase token as it moves through processing, carrying its
 * product id, the token, and consumed and validated flags. consume() and validate() return new
 * copies with changed flags and leave the current instance as it is. Parcelable support writes and
 * reads the four fields in one fixed order, so instances can travel inside Android Bundles and
 * Intents.
 */
package com.welteria.android.services.subscription.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionTokenToProcess implements Parcelable {

    private final String productId;
    private final String token;
    private final boolean consumed;
    private final boolean validated;

    public SubscriptionTokenToProcess(String productId, String token, boolean consumed, boolean validated) {
        this.productId = productId;
        this.token = token;
        this.consumed = consumed;
        this.validated = validated;
    }

    /**
     * Returns a copy marked consumed but not validated, so calling it on a validated token clears
     * that flag: (p, t, true, true).consume() gives (p, t, true, false).
     */
    public SubscriptionTokenToProcess consume() {
        return new SubscriptionTokenToProcess(productId, token, true, false);
    }

    /**
     * Validation implies consumption here: both flags come back true whatever this instance held.
     */
    public SubscriptionTokenToProcess validate() {
        return new SubscriptionTokenToProcess(productId, token, true, true);
    }

    public String getProductId() {
        return productId;
    }

    public String getToken() {
        return token;
    }

    public boolean isConsumed() {
        return consumed;
    }


    public boolean isValidated() {
        return validated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order productId, token, consumed, validated must match the Parcel constructor below.
        // Each boolean is written as one byte, 1 for true and 0 for false.
        dest.writeString(productId);
        dest.writeString(token);
        dest.writeByte(consumed ? (byte)1 : (byte)0);
        dest.writeByte(validated ? (byte)1 : (byte)0);
    }

    SubscriptionTokenToProcess(Parcel in) {
        productId = in.readString();
        token = in.readString();
        // Any nonzero byte reads as true.
        consumed = in.readByte() != 0;
        validated = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SubscriptionTokenToProcess> CREATOR = new Parcelable.Creator<SubscriptionTokenToProcess>() {
        @Override
        public SubscriptionTokenToProcess createFromParcel(Parcel source) {
            return new SubscriptionTokenToProcess(source);
        }
        @Override
        public SubscriptionTokenToProcess[] newArray(int size) {
            return new SubscriptionTokenToProcess[size];
        }
    };
}
