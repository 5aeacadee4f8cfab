/*
 * Response to a purchase registration, adding the nested user profile wrapper to what BaseResponse
 * holds.
 */
package com.welteria.android.core.api.backend.model.reqresp.common;

import com.welteria.android.core.api.backend.model.reqresp.BaseResponse;

public class RegisterPurchaseResponse extends BaseResponse {

    public final RegisterPurchaseResponse$UserProfileResponse response = null;
}
