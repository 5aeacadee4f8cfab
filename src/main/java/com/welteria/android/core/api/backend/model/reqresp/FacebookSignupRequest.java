/*
 * Request holding one access token string, fixed at construction.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class FacebookSignupRequest {
    private final String accessToken;

    public FacebookSignupRequest(String accessToken) {
        this.accessToken = accessToken;
    }
}
