// Stand-in for the Facebook SDK 3 com.facebook.Session (no Facebook service here): a session opens
// with the access token a run or test gave it and reports each state change to its callbacks.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    /** A run gives the token with -Dfacebook.access_token=...; a test with setStubAccessToken. */
    static final String TOKEN_PROPERTY = "facebook.access_token";

    private static Session activeSession;
    private static String stubAccessToken;

    private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<>();
    private SessionState state = SessionState.CREATED;
    private String accessToken;
    private List<String> permissions;

    public static synchronized Session getActiveSession() {
        return activeSession;
    }

    public static synchronized void setActiveSession(Session session) {
        activeSession = session;
    }

    /** The token the next login gets; null makes the login fail. */
    public static synchronized void setStubAccessToken(String token) {
        stubAccessToken = token;
    }

    public static synchronized String getStubAccessToken() {
        return stubAccessToken != null ? stubAccessToken : System.getProperty(TOKEN_PROPERTY);
    }

    public final synchronized SessionState getState() {
        return state;
    }

    public final synchronized boolean isOpened() {
        return state.isOpened();
    }

    public final synchronized String getAccessToken() {
        return accessToken;
    }

    public final synchronized List<String> getPermissions() {
        return permissions;
    }

    public final void addCallback(StatusCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public final void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    /**
     * Opens this session with the given token (a login with the read permissions asked for), or
     * fails the login when there is no token. The callbacks hear the outcome.
     */
    public final void openForRead(String token, List<String> readPermissions) {
        // The token and permissions are taken directly, where the SDK's openForRead takes an
        // OpenRequest and logs in through Facebook.
        Exception exception = null;
        synchronized (this) {
            if (token == null || token.isEmpty()) {
                state = SessionState.CLOSED_LOGIN_FAILED;
                accessToken = null;
                exception = new IllegalStateException("No Facebook access token was given to this run.");
            } else {
                state = SessionState.OPENED;
                accessToken = token;
                permissions = readPermissions;
            }
        }
        notifyCallbacks(exception);
    }

    /** Restores an opened state saved earlier, without a login and without callbacks. */
    final synchronized void restore(String token) {
        state = SessionState.OPENED;
        accessToken = token;
    }

    public final void closeAndClearTokenInformation() {
        synchronized (this) {
            state = SessionState.CLOSED;
            accessToken = null;
            permissions = null;
        }
        notifyCallbacks(null);
    }

    /**
     * The callbacks run at once on the calling thread, where the SDK posts state changes through a
     * handler.
     */
    private void notifyCallbacks(Exception exception) {
        SessionState current = getState();
        for (StatusCallback callback : callbacks) {
            callback.call(this, current, exception);
        }
    }
}
