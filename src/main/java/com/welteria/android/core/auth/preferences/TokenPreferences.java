/*
 * Contract for reading and replacing the single stored token string.
 */
package com.welteria.android.core.auth.preferences;

public interface TokenPreferences {
    String getToken();

    void setToken(String content);
}
