/*
 * Posts chat notifications. notificationIdFor(jid) gives both the notification id and the
 * PendingIntent request code, so a second message from the same jid replaces the first
 * notification and, through FLAG_UPDATE_CURRENT, refreshes the existing intent's extras. Code that
 * cancels a chat's notification has to use the same notificationIdFor.
 */
package com.welteria.android.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.chat.ChatActivity;

import javax.inject.Inject;

/**
 * Shows one notification per chat, keyed by the sender's jid: a newer message from the same sender
 * replaces the older notification, and opening the chat cancels it.
 */
public class PushNotificationPresenter {

    public final NotificationManager notificationManager;
    final Context context;

    @Inject
    public PushNotificationPresenter(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static int notificationIdFor(String jid) {
        // String.hashCode depends only on the characters, so the same jid yields the same id in
        // every process.
        return jid.hashCode();
    }

    /**
     * Tapping the notification opens the chat with the sender, above the chat list.
     */
    public final void showChatNotification(String jid, String title, String message) {
        // The back stack puts the chat list under the chat, so Back from the opened chat returns
        // to the list instead of leaving the app.
        PendingIntent openChat = TaskStackBuilder.create(context)
                .addNextIntent(MainActivity.createChatListIntent(context))
                .addNextIntent(ChatActivity.createIntent(context, jid))
                .getPendingIntent(notificationIdFor(jid), PendingIntent.FLAG_UPDATE_CURRENT);
        // BigTextStyle shows the whole message when expanded, the only default used is sound, and
        // auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setContentIntent(openChat)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true);
        notificationManager.notify(notificationIdFor(jid), builder.build());
    }
}
