/*
 * Func1 wrapper that maps a backend token response to the authorize URL by calling
 * startAuthorization on the held authenticator; create is its only public way to be built.
 */
package com.welteria.android.core.auth.twitter;

import com.welteria.android.core.api.backend.model.reqresp.TwitterAccessTokenResponse;

import rx.functions.Func1;

public final class TwitterAuthenticator$$Lambda$1 implements Func1 {
    private final TwitterAuthenticator authenticator;

    private TwitterAuthenticator$$Lambda$1(TwitterAuthenticator twitterAuthenticator) {
        this.authenticator = twitterAuthenticator;
    }

    /**
     * Each call returns a new wrapper around the given authenticator.
     */
    public static Func1 create(TwitterAuthenticator twitterAuthenticator) {
        return new TwitterAuthenticator$$Lambda$1(twitterAuthenticator);
    }

    @Override
    public Object call(Object obj) {
        // The cast throws ClassCastException if the stream emits any other type.
        return this.authenticator.startAuthorization((TwitterAccessTokenResponse) obj);
    }
}
