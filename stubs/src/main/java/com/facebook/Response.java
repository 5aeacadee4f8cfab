// Stand-in for the Facebook SDK 3 com.facebook.Response (no Facebook service here).
package com.facebook;

/**
 * The outcome of a stand-in request: an error when it could not be served (no opened session).
 */
public class Response {
    private final String error;

    Response(String error) {
        this.error = error;
    }

    /** Null when the request was served. */
    public final String getError() {
        // The SDK's getError returns a FacebookRequestError, not a String.
        return error;
    }
}
