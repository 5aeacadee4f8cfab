/*
 * Wraps the user profile returned inside a purchase registration response; user starts null.
 */
package com.welteria.android.core.api.backend.model.reqresp.common;

import com.welteria.android.core.api.backend.model.UserProfile;

public class RegisterPurchaseResponse$UserProfileResponse {

    public final UserProfile user = null;
}
