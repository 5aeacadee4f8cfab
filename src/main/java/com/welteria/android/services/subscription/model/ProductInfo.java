/*
 * Immutable holder for one product's id, type, price, title and description, all plain strings set
 * once in the constructor and read by direct field access.
 */
package com.welteria.android.services.subscription.model;

import com.google.gson.annotations.SerializedName;

public class ProductInfo
{
    /**
     * The annotation names the same JSON key as the field, so Gson maps this field just like the
     * others.
     */
    @SerializedName("productId")
    public final String productId;
    public final String type;
    public final String price;
    public final String title;
    public final String description;

    public ProductInfo(String productId, String type, String price, String title, String description)
    {
        this.productId = productId;
        this.type = type;
        this.price = price;
        this.title = title;
        this.description = description;
    }
}
