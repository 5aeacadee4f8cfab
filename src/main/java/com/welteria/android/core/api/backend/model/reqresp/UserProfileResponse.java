/*
 * Response wrapping one UserProfile in a mutable field, null by default.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.UserProfile;

public class UserProfileResponse extends BaseResponse {
    public UserProfile response;
}
