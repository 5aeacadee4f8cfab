/*
 * Request object carrying a single avatar id, fixed at construction.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class ChangeAvatarRequest {
    private final long avatarId;

    public ChangeAvatarRequest(long avatarId) {
        this.avatarId = avatarId;
    }
}
