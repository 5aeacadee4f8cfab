/*
 * Keeps the token in a String Store under the key TOKEN, created once from the injected factory
 * and used for every read and write.
 */
package com.welteria.android.core.auth.preferences;

import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;

import javax.inject.Inject;

public class TokenPreferencesImpl implements TokenPreferences {

    private final Store<String> store;

    @Inject
    public TokenPreferencesImpl(StoreFactory storeFactory) {
        this.store = storeFactory.create("TOKEN", String.class);
    }

    @Override
    public final String getToken() {
        // Passes null as readOrDefault's fallback, which TokenStore.hasToken treats as no token.
        return this.store.readOrDefault(null);
    }

    @Override
    public final void setToken(String content) {
        // Replaces any earlier value; the content is passed through unchecked.
        this.store.write(content);
    }
}
