/*
 * Request holding one device id string, fixed at construction.
 */
package com.welteria.android.core.api.backend.model.reqresp;

public class SetRegistrationIdRequest {
    private final String deviceId;

    public SetRegistrationIdRequest(String deviceId) {
        this.deviceId = deviceId;
    }
}
