/*
 * Action1 that finishes a Twitter login: it stores the final access token data and reports the
 * token pair to the account service, or reports nulls when no response arrived.
 */
package com.welteria.android.core.auth.twitter;

import com.welteria.android.core.api.twitter.TwitterAuthData;

import rx.functions.Action1;

public final class TwitterAuthenticator$$Lambda$2 implements Action1 {
    private final TwitterAuthenticator authenticator;

    private TwitterAuthenticator$$Lambda$2(TwitterAuthenticator twitterAuthenticator) {
        this.authenticator = twitterAuthenticator;
    }

    public static Action1 create(TwitterAuthenticator twitterAuthenticator) {
        return new TwitterAuthenticator$$Lambda$2(twitterAuthenticator);
    }

    @Override
    public void call(Object obj) {
        // A value of another type makes this cast throw ClassCastException.
        TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse twitterAccessTokenResponse = (TwitterAccessTokenRequestExecutor$TwitterAccessTokenResponse) obj;
        // A null response reports a failed login with null token and secret and leaves stored auth
        // data untouched.
        if (twitterAccessTokenResponse == null) {
            this.authenticator.accountService.onTwitterLoginResult(null, null);
            return;
        }
        // The four-field auth data replaces the token pair saved earlier by startAuthorization,
        // and it is written before the callback below runs, so anything reading the store from
        // that callback finds it.
        this.authenticator.authDataStore.setAuthData(new TwitterAuthData(twitterAccessTokenResponse.oauthToken, twitterAccessTokenResponse.oauthTokenSecret, twitterAccessTokenResponse.userId, twitterAccessTokenResponse.screenName));
        this.authenticator.accountService.onTwitterLoginResult(twitterAccessTokenResponse.oauthToken, twitterAccessTokenResponse.oauthTokenSecret);
    }
}
