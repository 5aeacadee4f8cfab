/*
 * Request holding a purchase token and a product id, both fixed at construction.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class RegisterPurchaseRequest {
    private final String token;
    private final String productId;

    public RegisterPurchaseRequest(String token, String productId) {
        this.token = token;
        this.productId = productId;
    }
}
