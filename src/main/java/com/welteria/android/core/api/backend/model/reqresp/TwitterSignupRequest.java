/*
 * Request pairing an OAuth token with its secret, such as the two values TwitterAccessToken
 * extracts, exposed as public final fields.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class TwitterSignupRequest {

    public final String oauthToken;
    public final String oauthTokenSecret;

    public TwitterSignupRequest(String oauthToken, String oauthTokenSecret) {
        this.oauthToken = oauthToken;
        this.oauthTokenSecret = oauthTokenSecret;
    }
}
