/*
 * Retrofit error hook that wraps failures carrying an HTTP 401 response in UnauthorizedException
 * and returns other errors, including response-less ones, unchanged.
 */
package com.welteria.android.core.api.backend;

import java.net.HttpURLConnection;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class APIErrorTranslator implements ErrorHandler
{
    @Override
    public Throwable handleError(RetrofitError cause)
    {
        if(cause.getResponse() != null && cause.getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED)
            return new UnauthorizedException(cause);

        return cause;
    }
}
