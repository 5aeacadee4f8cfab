/*
 * Retrofit interface that trades an OAuth token and verifier for an access token, returning the
 * raw HTTP response as an Observable.
 */
package com.welteria.android.core.api.twitter;

import retrofit.client.Response;
import retrofit.http.POST;
import retrofit.http.Query;

import rx.Observable;

public interface TwitterAPI {

    @POST("/oauth/access_token")
    Observable<Response> requestAccessToken( @Query("oauth_token") String oauthToken, @Query("oauth_verifier") String oauthVerifier );
}
