// Stand-in for the Facebook SDK 3 com.facebook.SessionState (no Facebook service here).
package com.facebook;

/**
 * The states the stand-in session passes through: created, opened with a token, closed after a
 * failed login, closed.
 */
public enum SessionState {
    /**
     * The SDK also has OPENING, CREATED_TOKEN_LOADED and OPENED_TOKEN_UPDATED.
     */
    CREATED,
    OPENED,
    CLOSED_LOGIN_FAILED,
    CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }
}
