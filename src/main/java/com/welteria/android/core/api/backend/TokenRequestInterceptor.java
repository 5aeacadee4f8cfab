/*
 * Retrofit request hook that adds an AUTHORIZATION header of the form "Token <stored token>" to
 * each request while the TokenStore holds a token. When there is no token, the request goes out
 * without the header.
 */
package com.welteria.android.core.api.backend;

import com.welteria.android.core.auth.TokenStore;

import javax.inject.Inject;

import retrofit.RequestInterceptor;
import retrofit.RequestInterceptor.RequestFacade;

public class TokenRequestInterceptor implements RequestInterceptor {

    private final TokenStore tokenStore;

    @Inject
    public TokenRequestInterceptor(TokenStore tokenStore) {
        this.tokenStore = tokenStore;
    }

    @Override
    public void intercept(RequestFacade requestFacade) {
        if (tokenStore.hasToken())
            requestFacade.addHeader("AUTHORIZATION", "Token " + tokenStore.getToken());
    }
}
