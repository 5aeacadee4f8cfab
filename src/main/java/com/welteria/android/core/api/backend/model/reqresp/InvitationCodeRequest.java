/*
 * Request holding one signup token string, fixed at construction.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class InvitationCodeRequest {
    private final String signupToken;

    public InvitationCodeRequest(String signupToken) {
        this.signupToken = signupToken;
    }
}
