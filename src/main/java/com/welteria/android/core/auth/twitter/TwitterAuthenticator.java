/*
 * Holds the services used during Twitter sign-in, and its startAuthorization turns a backend
 * request-token response into a browser authorize URL after saving the token pair and resetting
 * the profile status; the Lambda$1 and Lambda$2 wrappers bind its steps into Rx streams.
 */
package com.welteria.android.core.auth.twitter;

import android.content.Context;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.TwitterAccessTokenResponse;
import com.welteria.android.core.api.twitter.TwitterAuthData;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One instance is shared through injection, so the stored auth data and status handler are shared
 * too.
 */
@Singleton
public class TwitterAuthenticator {

    /**
     * Holds the injected BackendAPI despite the field name.
     */
    public final BackendAPI twitterApi;
    /**
     * Package-private so Lambda$2 can report login results through it.
     */
    final UserAccountService accountService;
    public final UserProfileUpdateStatusHandler statusHandler;
    public final TwitterAccessTokenRequestExecutor accessTokenRequestExecutor;
    /**
     * Package-private so Lambda$2 can save the final access token data.
     */
    final TwitterAuthDataStore authDataStore;
    final Context context;

    @Inject
    public TwitterAuthenticator(BackendAPI backendApi, UserAccountService accountService, UserProfileUpdateStatusHandler profileStatusHandler, TwitterAccessTokenRequestExecutor tokenRequestExecutor, TwitterAuthDataStore authDataStore, Context context) {
        this.twitterApi = backendApi;
        this.accountService = accountService;
        this.statusHandler = profileStatusHandler;
        this.accessTokenRequestExecutor = tokenRequestExecutor;
        this.authDataStore = authDataStore;
        this.context = context;
    }

    /**
     * Precondition: tokenResponse and its response are non-null; for a server resource S and token
     * T the result is S/oauth/authorize?oauth_token=T.
     */
    final String startAuthorization(TwitterAccessTokenResponse tokenResponse) {
        TwitterAccessTokenResponse.TwitterAccessToken response = tokenResponse.response;
        // Only token and secret are known at this step; Lambda$2 later stores the full four-field
        // data.
        this.authDataStore.setAuthData(new TwitterAuthData(response.getOAuthToken(), response.getOAuthTokenSecret()));
        // Resets the profile status before the URL is handed back.
        this.statusHandler.markIdle();
        // The token is appended as is, with no URL encoding.
        return context.getString(R.string.server_twitter_url) + "/oauth/authorize?oauth_token=" + response.getOAuthToken();
    }
}
