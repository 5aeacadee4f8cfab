/*
 * Turns a Retrofit response into its body text so the next step can parse it.
 */
package com.welteria.android.core.auth.twitter;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import retrofit.client.Response;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * Reads the raw access token response as UTF-8 text. A read failure is passed on as onError.
 */
public class TwitterAccessTokenRequestExecutor$GetResponseBody implements Func1<Response, String> {

    public TwitterAccessTokenRequestExecutor$GetResponseBody() {
        super();
    }

    @Override
    public String call(Response response) {
        try {
            InputStream in = response.getBody().in();
            try {
                return CharStreams.toString(new InputStreamReader(in, Charsets.UTF_8));
            } finally {
                // The stream is closed in finally, so it is released whether reading succeeds or
                // throws.
                in.close();
            }
        } catch (IOException e) {
            // propagate wraps the checked IOException in a runtime exception, which Rx hands to
            // the subscriber as onError.
            throw Exceptions.propagate(e);
        }
    }
}
