/*
 * Plugs Retrofit requests into Signpost's signing by wrapping each one in an HttpRequestAdapter.
 */
package com.welteria.android.core.common.retrofit.oauth;

import oauth.signpost.AbstractOAuthConsumer;
import oauth.signpost.http.HttpRequest;

import retrofit.client.Request;

/**
 * Signpost OAuth consumer for Retrofit requests: sign(request) returns an HttpRequestAdapter
 * whose unwrap() gives the signed Request.
 */
public class RetrofitHttpOAuthConsumer extends AbstractOAuthConsumer {

    public RetrofitHttpOAuthConsumer(String consumerKey, String consumerSecret) {
        super(consumerKey, consumerSecret);
    }

    @Override protected HttpRequest wrap(Object request) {
        // Signpost passes the request as an Object, so anything but a Retrofit Request fails here
        // with ClassCastException.
        return new HttpRequestAdapter((Request) request);
    }
}
