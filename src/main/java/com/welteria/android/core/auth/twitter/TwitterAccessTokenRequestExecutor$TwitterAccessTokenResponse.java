/*
 * Holds the four values read from Twitter's access token reply.
 */
package com.welteria.android.core.auth.twitter;

/**
 * The access token pair and the account it belongs to, as Twitter returns them.
 */
public class TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse {
    /**
     * Any of the four is null when its key was missing from the reply; they are final and set only
     * in the constructor.
     */
    public final String oauthToken;
    public final String oauthTokenSecret;
    public final String userId;
    public final String screenName;

    public TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse(String oauthToken, String oauthTokenSecret, String userId, String screenName) {
        this.oauthToken = oauthToken;
        this.oauthTokenSecret = oauthTokenSecret;
        this.userId = userId;
        this.screenName = screenName;
    }
}
