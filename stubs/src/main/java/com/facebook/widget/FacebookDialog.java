// Stand-in for the Facebook SDK 3 com.facebook.widget.FacebookDialog (no Facebook service here):
// the share dialog is the Facebook app's, so it builds only where that app is installed.
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;

public class FacebookDialog {

    static final String FACEBOOK_APP_PACKAGE = "com.facebook.katana";
    static final int SHARE_REQUEST_CODE = 0xface;

    /** A dialog presented and waiting for its activity result. */
    public static class PendingCall {
        private final int requestCode;

        PendingCall(int requestCode) {
            this.requestCode = requestCode;
        }

        public final int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private String link;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            this.link = link;
            return this;
        }

        /**
         * Fails, as the SDK does, when no installed Facebook app can show the share dialog.
         */
        public FacebookDialog build() {
            Intent intent = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .setPackage(FACEBOOK_APP_PACKAGE)
                    .putExtra(Intent.EXTRA_TEXT, link);
            if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
                // Throws IllegalStateException here, whereas the SDK throws FacebookException with
                // this same message when the Facebook app cannot handle the dialog.
                throw new IllegalStateException("Unable to create Intent; this likely means the Facebook app is not installed.");
            }
            return new FacebookDialog(activity, intent);
        }
    }

    private final Activity activity;
    private final Intent intent;

    private FacebookDialog(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    public PendingCall present() {
        activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
        return new PendingCall(SHARE_REQUEST_CODE);
    }
}
