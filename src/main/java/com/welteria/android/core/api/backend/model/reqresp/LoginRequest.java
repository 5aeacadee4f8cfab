/*
 * Holds the login and password only so they can be sent as a JSON body; it has no getters.
 */
package com.welteria.android.core.api.backend.model.reqresp;

/**
 * Sent as {"email": ..., "password": ...}; the login may be an e-mail address or a nickname. The
 * server reports errors about the login under the same "email" key.
 */
public class LoginRequest {
    /**
     * The field names become the JSON keys, so renaming a field changes the request.
     */
    private final String email;
    private final String password;

    public LoginRequest(String login, String password) {
        this.email = login;
        this.password = password;
    }
}
