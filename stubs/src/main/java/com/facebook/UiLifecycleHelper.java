// Stand-in for the Facebook SDK 3 com.facebook.UiLifecycleHelper (no Facebook service here): keeps
// the active session across the screen's lifecycle and reports its changes to the callback while
// the screen is resumed.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

    private static final String SAVED_TOKEN = "com.facebook.UiLifecycleHelper.accessToken";

    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.callback = callback;
    }

    /** Makes sure a session is active, restoring an opened one saved with the screen's state. */
    public void onCreate(Bundle savedInstanceState) {
        if (Session.getActiveSession() == null) {
            Session session = new Session();
            String token = savedInstanceState != null ? savedInstanceState.getString(SAVED_TOKEN) : null;
            if (token != null) {
                session.restore(token);
            }
            Session.setActiveSession(session);
        }
    }

    public void onResume() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.addCallback(callback);
        }
    }

    /** A result for the tracked dialog ends it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the tracked dialog is dropped; the SDK's helper also hands the result to the active
        // session to finish a login.
        if (pendingCall != null && pendingCall.getRequestCode() == requestCode) {
            pendingCall = null;
        }
    }

    public void onPause() {
        Session session = Session.getActiveSession();
        if (session != null && callback != null) {
            session.removeCallback(callback);
        }
    }

    public void onDestroy() {
        pendingCall = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            outState.putString(SAVED_TOKEN, session.getAccessToken());
        }
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
        this.pendingCall = pendingCall;
    }
}
