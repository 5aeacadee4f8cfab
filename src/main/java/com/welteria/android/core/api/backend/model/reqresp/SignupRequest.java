/*
 * Request holding the signup password, nickname, email and names, each stored as given with no
 * checks or formatting.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class SignupRequest {
    private final String password;
    private final String nickname;
    private final String email;
    private final String firstName;
    private final String lastName;

    /**
     * All five arguments are strings, so callers must keep this exact order, password first and
     * last name last.
     */
    public SignupRequest(String password, String nickname, String email, String firstName, String lastName) {
        this.password = password;
        this.nickname = nickname;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
