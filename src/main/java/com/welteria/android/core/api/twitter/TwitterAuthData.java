/*
 * Immutable Twitter credentials: always a token and secret, plus user id and screen name when
 * known.
 */
package com.welteria.android.core.api.twitter;

public class TwitterAuthData {

    public final String token;
    public final String accessTokenSecret;
    public final String userId;
    public final String screenName;

    public TwitterAuthData( final String token, final String accessTokenSecret, final String userId, final String screenName ) {
        this.token = token;
        this.accessTokenSecret = accessTokenSecret;
        this.userId = userId;
        this.screenName = screenName;
    }

    /**
     * Leaves user id and screen name null, which TwitterAuthDataStore counts as not authenticated
     * because it checks the screen name.
     */
    public TwitterAuthData( final String token, final String accessTokenSecret ) {
        this.token = token;
        this.accessTokenSecret = accessTokenSecret;
        this.userId = null;
        this.screenName = null;
    }
}
