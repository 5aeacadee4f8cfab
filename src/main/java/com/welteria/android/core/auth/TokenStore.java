/*
 * Read-side wrapper over TokenPreferences that exposes the stored token and whether a usable one
 * is present.
 */
package com.welteria.android.core.auth;

import android.text.TextUtils;

import com.welteria.android.core.auth.preferences.TokenPreferences;

import javax.inject.Inject;

public class TokenStore {
    public final TokenPreferences preferences;

    @Inject
    public TokenStore(TokenPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Reads through to preferences on every call, so it sees tokens written later.
     */
    public final String getToken() {
        return this.preferences.getToken();
    }

    public final boolean hasToken() {
        // A null token and an empty string both count as having no token.
        return !TextUtils.isEmpty(this.getToken());
    }
}
