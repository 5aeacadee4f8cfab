/*
 * Robolectric tests of push handling: registering for a push id when the main screen starts, and
 * turning incoming push broadcasts into one notification per chat. The registration tests read the
 * id both from the server's user record and from the "GCM_SHARED_PREFERENCES" preferences, where
 * it is kept beside the app's version code. The push helper broadcasts a receive intent, drains
 * the main looper so the receiver runs, then runs the presenter service it started. Notifications
 * are read back from the shadowed NotificationManager under the id that
 * PushNotificationPresenter.notificationIdFor gives for each jid.
 */
package com.welteria.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welteria.android.TestApp;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.services.gcm.GCMRegisterIntentService;
import com.welteria.android.subscription.Shop;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.ui.notification.PushNotificationPresenter;
import com.welteria.android.ui.notification.PushNotificationPresenterService;
import com.welteria.android.xmpp.XMPPService;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

import rx.Observable;
import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The preferences file and keys the app writes on registration, read here to check what it
   * stored.
   */
  private final SharedPreferences gcm = context.getSharedPreferences("GCM_SHARED_PREFERENCES", Context.MODE_PRIVATE);

  /**
   * The installed package's version code as the package manager reports it, compared with the
   * stored "AppVersion" entry.
   */
  private int versionCode() throws Exception {
    return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
  }

  @Test public void theMainScreenRegistersForPushAndSendsTheIdToTheServerOnce() throws Exception {
    StoredUser user = Shop.signedIn("Gus");
    Robolectric.buildActivity(MainActivity.class).setup();
    // Fails the test unless the main screen started the registration service, then runs that
    // service until it stops itself.
    Shop.runStarted(GCMRegisterIntentService.class);

    String id = TestApp.servers().user(user.id()).deviceId();
    assertNotNull(id);
    // The defaults null and -1 make a missing entry fail these checks instead of matching.
    assertEquals(id, gcm.getString("RegisterationID", null));
    assertEquals(versionCode(), gcm.getInt("AppVersion", -1));

    // With the id and the current version already stored, a second main screen must not start
    // registration again.
    Robolectric.buildActivity(MainActivity.class).setup();
    assertFalse(Shop.wasStarted(GCMRegisterIntentService.class));
  }

  @Test public void anIdKeptFromAnotherAppVersionIsRegisteredAgain() throws Exception {
    StoredUser user = Shop.signedIn("Ida");
    // An id stored under a version code one below the current one, so the app must treat it as
    // stale; commit writes before the activity reads the preferences.
    gcm.edit().putString("RegisterationID", "old-id").putInt("AppVersion", versionCode() - 1).commit();

    Robolectric.buildActivity(MainActivity.class).setup();
    Shop.runStarted(GCMRegisterIntentService.class);
    String id = TestApp.servers().user(user.id()).deviceId();
    assertNotNull(id);
    // Registration must produce a new id rather than send the stale one on.
    assertFalse("old-id".equals(id));
    assertEquals(id, gcm.getString("RegisterationID", null));
    assertEquals(versionCode(), gcm.getInt("AppVersion", -1));
  }

  /**
   * A null jid sends the broadcast with no extras at all, modelling a push that is not about a
   * chat message.
   */
  private void push(String jid, String title, String message) {
    Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName());
    if (jid != null) {
      push.putExtra("jid", jid).putExtra("title", title).putExtra("message", message);
    }
    context.sendOrderedBroadcast(push, null); // GCM delivers in order
    // The receiver only runs once the main looper is drained; without this the presenter service
    // would not yet be queued and runStarted would fail.
    Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    // Every push, the empty one included, is expected to start the presenter service.
    Shop.runStarted(PushNotificationPresenterService.class);
  }

  @Test public void aPushShowsOneNotificationPerChatAndOpeningTheChatCancelsIt() {
    StoredUser bea = TestApp.newUser("Bea");
    StoredUser cid = TestApp.newUser("Cid");
    Shop.signedIn("Al");
    // Al invites Bea so she is on his roster; Cid is never invited yet still gets a notification
    // below.
    XMPPService xmpp = TestApp.bindServices();
    new XMPPInvitationSender(new XMPPCommandQueueProvider(Observable.just(xmpp)),
        TestApp.get(IncomingInvitesStore.class)).sendInvitation(bea.jid(), bea.nickname());
    FriendRepository friends = TestApp.get(FriendRepository.class);
    // Waits until the friend list is non-empty, so the invite has reached the roster before any
    // push arrives.
    TestApp.await("friend on the roster", () -> !friends.getFriends().toBlocking().first().isEmpty());
    ShadowNotificationManager notifications = Shadows.shadowOf(
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

    push(null, null, null); // not about a message: nothing shown
    assertEquals(0, notifications.size());
    push(bea.jid(), "Bea", "hello");
    push(bea.jid(), "Bea", "are you there?");
    push(cid.jid(), "Cid", "hi");
    // Three message pushes from two jids give two notifications: Bea's second push replaces her
    // first under the same id, so her text is the latest message.
    assertEquals(2, notifications.size());
    Notification fromBea = notifications.getNotification(PushNotificationPresenter.notificationIdFor(bea.jid()));
    assertEquals("Bea", fromBea.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals("are you there?", fromBea.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

    // tapping it opens the chat with Bea, which cancels her notification only
    Intent[] opens = Shadows.shadowOf(fromBea.contentIntent).getSavedIntents();
    // The last saved intent of the content intent is the one started on top, checked to open
    // ChatActivity.
    Intent chat = opens[opens.length - 1];
    assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    // Starting the chat with that intent must cancel Bea's notification and leave Cid's in place.
    Robolectric.buildActivity(ChatActivity.class, chat).setup();
    assertNull(notifications.getNotification(PushNotificationPresenter.notificationIdFor(bea.jid())));
    assertNotNull(notifications.getNotification(PushNotificationPresenter.notificationIdFor(cid.jid())));
  }
}
