/*
 * Signs each outgoing Retrofit request through the OAuth consumer, then hands it to OkClient's
 * execute. Signing goes through HttpRequestAdapter, whose unwrap yields the request with the added
 * headers. If signing throws any of the three signpost exceptions, the stack trace is printed and
 * the unsigned request is sent instead.
 */
package com.welteria.android.core.common.retrofit.oauth;

import com.squareup.okhttp.OkHttpClient;

import java.io.IOException;

import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * An OkClient which automatically adds OAuth credentials to an HTTP request upon execution.
 */
public class SigningOkClient extends OkClient {

    private final RetrofitHttpOAuthConsumer consumer;

    public SigningOkClient(OkHttpClient client, RetrofitHttpOAuthConsumer consumer) {
        super(client);
        this.consumer = consumer;
    }

    @Override public Response execute(Request request) throws IOException {
        // The consumer's lock is held for the whole call, network execution included. Requests
        // that share one consumer are therefore signed and sent one at a time.
        synchronized (consumer) {
            Request sourceRequest = request;
            try {
                // The cast requires sign to return an HttpRequestAdapter; otherwise a
                // ClassCastException propagates out of execute.
                request = (Request) ((HttpRequestAdapter) consumer.sign(request)).unwrap();
                Timber.d("OAuth headers: %s", request.getHeaders());
            } catch (OAuthMessageSignerException e) {
                e.printStackTrace();
                request = sourceRequest;
            } catch (OAuthCommunicationException e) {
                e.printStackTrace();
                request = sourceRequest;
            } catch (OAuthExpectationFailedException e) {
                e.printStackTrace();
                request = sourceRequest;
            }
            return super.execute(request);
        }
    }
}
