/*
 * Wraps the injected TwitterAPI so that each access token request first loads the stored request
 * token into the shared OAuth consumer and then delegates the call unchanged.
 */
package com.welteria.android.core.auth.twitter;

import com.welteria.android.core.api.twitter.TwitterAPI;
import com.welteria.android.core.api.twitter.TwitterAuthData;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.common.retrofit.oauth.RetrofitHttpOAuthConsumer;

import javax.inject.Inject;

import retrofit.client.Response;
import rx.Observable;

/**
 * Exchanges the token and verifier from Twitter's callback for an access token. The exchange is
 * signed with the request token and secret that TwitterAuthenticator stored before the authorize
 * page was opened.
 */
public class TwitterAccessTokenRequestExecutor {

    /**
     * Callers should use this wrapper rather than the injected twitterApi, so the token is set
     * before each request.
     */
    public final TwitterAPI api;

    @Inject
    public TwitterAccessTokenRequestExecutor(final TwitterAPI twitterApi, final RetrofitHttpOAuthConsumer consumer, final TwitterAuthDataStore authDataStore) {
        this.api = new TwitterAPI() {
            @Override
            public Observable<Response> requestAccessToken(String oauthToken, String oauthVerifier) {
                // The token is read on every call rather than at construction, so a request token
                // stored after injection is still used.
                TwitterAuthData requestToken = authDataStore.getAuthData();
                // With nothing stored the request goes out without a token secret, and Twitter
                // refuses it; the refusal arrives as onError.
                if (requestToken != null) {
                    // The lock keeps this update from interleaving with another thread that locks
                    // the same consumer.
                    synchronized (consumer) {
                        consumer.setTokenWithSecret(requestToken.token, requestToken.accessTokenSecret);
                    }
                }
                return twitterApi.requestAccessToken(oauthToken, oauthVerifier);
            }
        };
    }
}
