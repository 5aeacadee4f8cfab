/*
 * Handles each push intent on the IntentService worker thread, one at a time: it reads the sender,
 * title and text extras and hands them to a PushNotificationPresenter that onCreate builds once
 * per service instance.
 */
package com.welteria.android.ui.notification;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Shows the chat notification for a push that GCMBroadcastReceiver hands over with a wake lock,
 * then releases the wake lock. The push's extras: EXTRA_JID (the sender's jid), EXTRA_TITLE (shown
 * as the title, the jid when absent) and EXTRA_MESSAGE (the message text).
 */
public class PushNotificationPresenterService extends IntentService {

    public static final String EXTRA_JID = "jid";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";

    PushNotificationPresenter presenter;

    public PushNotificationPresenterService() {
        // Names the worker thread that runs onHandleIntent.
        super("PushNotificationPresenterWorker");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built on the application context so that the presenter does not hold the service itself.
        presenter = new PushNotificationPresenter(getApplicationContext());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // A push without a sender (such as GCM's own notices) shows nothing.
            String jid = intent.getStringExtra(EXTRA_JID);
            if (jid != null) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                presenter.showChatNotification(jid, title != null ? title : jid, intent.getStringExtra(EXTRA_MESSAGE));
            }
        } finally {
            // Placed in finally so that the wake lock is released even when the presenter throws.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }
}
