/*
 * Unchecked wrapper marking a failed request whose response was HTTP 401.
 */
package com.welteria.android.core.api.backend;

public class UnauthorizedException extends RuntimeException {
    public UnauthorizedException(Throwable cause) {
        super(cause);
    }
}
