/*
 * Robolectric tests of the chat screens, run against the stub backend and XMPP server. Each friend
 * is played by a Buddy connection, and the signed-in user is created afresh before every test. The
 * tests set up data on the servers, connect through TestApp and Chats, drive the activities and
 * views, and wait on rows, notifications and the stanzas each Buddy receives. Offline cases either
 * close the XMPP socket or destroy the service and bind it again. Results between activities built
 * apart are handed over by hand with receiveResult, and the private helpers find artworks in
 * grids, lay out message rows and tap image spans.
 */
package com.welteria.android.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.Buddy;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.core.chat.RichContentMessageParser;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.model.Message$Type;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.main.ChatUIActivity;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.artworks.BrowseArtworksActivity;
import com.welteria.android.ui.main.artworks.BrowseArtworksFragment;
import com.welteria.android.ui.main.artworks.MyArtworkListFragment;
import com.welteria.android.ui.main.artworks.PictureDetailsActivity;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.ui.main.chat.ChatListFragment;
import com.welteria.android.ui.main.chat.spans.ArtworkImageSpan;
import com.welteria.android.ui.main.chat.spans.LazyImageSpan;
import com.welteria.android.ui.main.friends.FriendsActivity;
import com.welteria.android.ui.main.friends.FriendsFragment;
import com.welteria.android.ui.main.profile.UserProfileFragment;
import com.welteria.android.ui.notification.PushNotificationPresenter;
import com.welteria.android.xmpp.XMPPService;

import java.lang.reflect.Field;
import java.net.Socket;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.ping.PingManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredArtwork;
import stubs.backend.StoredUser;

/** The chat jobs as a user runs them, and the rules under them; the friends are Pals (plain XMPP clients). */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
  /**
   * A new user with an avatar for each test, set in signUp before the test body runs.
   */
  private StoredUser me;
  /**
   * The shadow of the system notification manager, read to see what the app posted or cancelled.
   */
  private ShadowNotificationManager notifications;

  @Before public void signUp() throws Exception {
    me = Chats.userWithAvatar("Me");
    notifications = shadowOf((NotificationManager)
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
  }

  @Test public void logsInWithRosterProfilesAndArchiveAndSendsTheQueueOnReconnect() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      // The user connects once so Ann becomes a friend, then the service is destroyed so Ann's
      // message waits on the server.
      Chats.connectWithFriend(me, ann).onDestroy();
      ann.send(me.jid(), "while you were away");
      // A ping round trip after the send means the server has handled the message, because stanzas
      // from one connection are processed in order.
      PingManager.getInstanceFor(ann.connection).pingMyServer(); // archived by now

      XMPPService xmpp = TestApp.bindServices();
      Chats.await("logged in", () -> xmpp.commandQueue.connection != null);
      XMPPConnection connection = xmpp.commandQueue.connection;
      // The full address is the bare jid, a slash and a resource.
      assertTrue(connection.getUser().startsWith(me.jid() + "/"));
      // The main screen opens on the chat list.
      ListView chats = chatList(Robolectric.buildActivity(MainActivity.class).setup().get());
      Chats.await("archived message", () -> chats.isShown() && chats.getAdapter().getCount() == 1);
      // Each row reads name, time and text joined by " | " and ends with a newline. The archived
      // message appears in the list.
      assertTrue(Chats.rows(chats).matches(ann.user.nickname() + " \\| .+ \\| while you were away \\| \n"));
      assertEquals("Ann Tester", TestApp.get(FriendRepository.class).getFriendByJid(ann.user.jid()).toBlocking().first().getFullName());

      // Closing the TCP socket under the connection, reached by reflection, drops the link without
      // a logout, so the app sees a broken connection.
      Field socket = XMPPTCPConnection.class.getDeclaredField("socket");
      socket.setAccessible(true);
      ((Socket) socket.get(connection)).close(); // the link drops
      Chats.await("link down", () -> !connection.isConnected());
      // A message written while the link is down must be queued and sent after the reconnect, so
      // this wait is longer.
      Chats.send(Chats.openChat(ann).get(), "queued while down");
      Chats.await("reconnected and sent", 30, () -> ann.messages().contains("<body>queued while down</body>"));
      // Reconnecting reuses the same connection object rather than the command queue making a new
      // one.
      assertSame(connection, xmpp.commandQueue.connection);
    }
  }

  @Test public void messagesWrittenWhileTheLinkIsDownArriveOnReconnectEachOnce() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      XMPPService xmpp = Chats.connectWithFriend(me, ann);
      ListView chats = chatList(Robolectric.buildActivity(MainActivity.class).setup().get());
      XMPPConnection connection = xmpp.commandQueue.connection;
      Field socket = XMPPTCPConnection.class.getDeclaredField("socket");
      socket.setAccessible(true);
      ((Socket) socket.get(connection)).close();
      // Both sides must see the drop before Ann sends, so the server keeps the messages for me
      // instead of handing them to the dead socket.
      Chats.await("offline for the server", () -> !connection.isConnected()
          && !ann.connection.getRoster().getPresence(me.jid()).isAvailable());
      ann.send(me.jid(), "first while down");
      ann.send(me.jid(), "second while down");

      // The chat list shows the later message as the chat's last line.
      Chats.await("listed after the reconnect", 30, () -> chats.isShown()
          && Chats.rows(chats).matches(ann.user.nickname() + " \\| .+ \\| second while down \\| \n"));
      // Notification ids are per sender jid.
      int notification = PushNotificationPresenter.notificationIdFor(ann.user.jid());
      // The chat's notification carries the latest text.
      Chats.await("notified", () -> notifications.getNotification(notification) != null && "second while down"
          .equals(notifications.getNotification(notification).extras.getString(Notification.EXTRA_TEXT)));
      // All stored messages of the chat are sorted and joined. Exactly the two texts proves each
      // was stored only once despite the reconnect.
      String texts = TestApp.get(ChatStore.class).observeMessages(ann.user.jid()).toBlocking().first().stream()
          .map(Message::getContent).sorted().collect(Collectors.joining(", "));
      assertEquals("first while down, second while down", texts);
    }
  }

  @Test public void listsChatsNewestFirstAndOpensThem() throws Exception {
    // Only Ann has an avatar, which the avatar check below relies on.
    try (Buddy ann = new Buddy(Chats.userWithAvatar("Ann")); Buddy bob = new Buddy(TestApp.newUser("Bob"));
         Buddy cid = new Buddy(TestApp.newUser("Cid"))) {
      XMPPService xmpp = Chats.connectWithFriend(me, ann);
      Chats.befriend(xmpp, me, bob);
      Chats.invite(xmpp, cid); // who has not accepted yet
      MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
      ShadowActivity shadow = shadowOf(main);
      // With no messages the list is hidden and the empty text shows.
      Chats.await("empty text", () -> main.findViewById(R.id.empty).isShown());
      assertEquals(main.getString(R.string.empty_chat_list_info) + " | ", Chats.texts(main.findViewById(R.id.empty)));

      ListView list = chatList(main);
      Buddy[] pals = {ann, bob, cid};
      String[] texts = {"old news", "fresh news", "let me in"};
      // Each message is awaited before the next is sent, so the three chats get distinct, ordered
      // last messages.
      for (int i = 0; i < 3; i++) {
        pals[i].send(me.jid(), texts[i]);
        int count = i + 1;
        Chats.await("chat " + count, () -> list.isShown() && list.getAdapter().getCount() == count);
      }
      // Rows are newest first: Cid, then Bob, then Ann.
      assertTrue(Chats.rows(list).matches(cid.user.nickname() + " \\| .+ \\| let me in \\| \n"
          + bob.user.nickname() + " \\| .+ \\| fresh news \\| \n" + ann.user.nickname() + " \\| .+ \\| old news \\| \n"));
      // Row 2 is Ann's, the only friend with an avatar, and its image loads in the background.
      Chats.await("avatar", () -> list.getChildCount() == 3
          && ((ImageView) list.getChildAt(2).findViewById(R.id.chat_list_item_avatar)).getDrawable() != null);

      // Bob's chat opens with his jid under ARG_JID. Tapping Cid's row only shows a toast, because
      // he has not accepted, and starts nothing.
      list.performItemClick(null, 1, 1);
      assertEquals(bob.user.jid(), shadow.getNextStartedActivity().getStringExtra("ARG_JID"));
      list.performItemClick(null, 0, 0);
      assertEquals(main.getString(R.string.message_user_has_not_accepted_your_friendship_yet), ShadowToast.getTextOfLatestToast());
      assertNull(shadow.getNextStartedActivity());
      shadow.clickMenuItem(R.id.action_add);
      assertEquals(FriendsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
  }

  @Test public void opensAChatWithItsHistoryAndMarksItRead() throws Exception {
    // A second connection as me sends from another phone. The ping makes the server archive that
    // message before Ann's, which fixes the order of the history.
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy myOtherPhone = new Buddy(me)) {
      XMPPService xmpp = Chats.connectWithFriend(me, ann);
      myOtherPhone.send(ann.user.jid(), "sent from my other phone");
      PingManager.getInstanceFor(myOtherPhone.connection).pingMyServer(); // archived first
      ann.send(me.jid(), "unread hello");
      int notification = PushNotificationPresenter.notificationIdFor(ann.user.jid());
      Chats.await("notification", () -> notifications.getNotification(notification) != null);
      xmpp.onDestroy(); // offline: the chat shows what the app holds

      // Opening the chat cancels its notification.
      ActivityController<ChatActivity> offline = Chats.openChat(ann);
      assertNull(notifications.getNotification(notification));
      assertEquals("Ann Tester | Ann Tester | " + ann.user.nickname() + " | ", // large title, title, subtitle
          Chats.texts(offline.get().getActionBar().getCustomView()));
      ListView list = Chats.messages(offline.get());
      Chats.await("message", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2); // and progress
      // Row 1 is the message under the progress row. Unread incoming messages show on the left in
      // bold.
      View unread = Chats.row(list, 1);
      assertTrue(Chats.texts(unread).startsWith("unread hello | "));
      assertEquals("left", Chats.side(unread));
      assertTrue(bold(unread));
      // The chat is closed before the service is bound again, so a fresh chat loads from the
      // server.
      offline.pause().stop().destroy();

      // With the service bound again, the reopened chat loads the server history. My other phone's
      // message shows on the right, and Ann's is now read and no longer bold.
      TestApp.bindServices();
      ListView history = Chats.messages(Chats.openChat(ann).get());
      Chats.await("history", () -> Chats.rows(history).matches("sent from my other phone \\| .+ \\| \nunread hello \\| .+ \\| \n"));
      assertEquals("right", Chats.side(Chats.row(history, 0)));
      assertEquals("left", Chats.side(Chats.row(history, 1)));
      assertFalse(bold(Chats.row(history, 1)));
    }
  }

  @Test public void loadsOlderPagesOnScrollingToTheTopEachTimeTheChatIsOpened() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      Chats.connectWithFriend(me, ann).onDestroy();
      // Forty-five messages wait on the server while the service is down, which is more than two
      // pages of 20.
      for (int i = 1; i <= 45; i++) {
        ann.send(me.jid(), "m" + i);
      }
      PingManager.getInstanceFor(ann.connection).pingMyServer();
      XMPPService xmpp = TestApp.bindServices();
      for (int opened = 1; opened <= 2; opened++) {
        ActivityController<ChatActivity> chat = Chats.openChat(ann);
        ListView list = Chats.messages(chat.get());
        // the service's process dies and the system connects it again
        ComponentName name = new ComponentName(chat.get(), XMPPService.class);
        // Every binding ChatUIActivity made is disconnected and connected again with a fresh
        // binder, so paging must survive the rebind.
        for (ServiceConnection connection : shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections()) {
          if (connection.getClass().getEnclosingClass() == ChatUIActivity.class) {
            connection.onServiceDisconnected(name);
            connection.onServiceConnected(name, xmpp.onBind(null));
          }
        }
        // the newest page below a progress row, then one more page each time the list reaches its top
        for (int shown : new int[] {20, 40, 45}) {
          // While pages remain, a progress row sits on top. 20 shown give 21 rows with m26 at row
          // 1, 40 shown give 41 rows with m6 at row 1, and all 45 give 45 rows with m1 at row 0.
          int rows = shown == 45 ? 45 : shown + 1;
          Chats.await(shown + " shown", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows
              && list.getChildCount() > 0);
          assertTrue(Chats.texts(Chats.row(list, rows - shown)).startsWith("m" + (46 - shown) + " | "));
          // Scrolling to the top asks for the next older page.
          list.setSelection(0);
        }
        // The last row holds the newest message, m45.
        assertTrue(Chats.texts(Chats.row(list, 44)).startsWith("m45 | "));
        chat.pause().stop().destroy(); // back, and the chat opened again
      }
    }
  }

  @Test public void sendsATextShownAsSendingUntilStampedAndOneWrittenOfflineOnReconnect() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      XMPPService xmpp = Chats.connectWithFriend(me, ann);
      ChatActivity chat = Chats.openChat(ann).get();
      ListView list = Chats.messages(chat);
      String sending = chat.getString(R.string.message_sending_info);

      Chats.send(chat, "hello Ann");
      // Sending clears the input at once.
      assertEquals("", Chats.input(chat).getText().toString());
      // Until the server stamps the message, its time slot shows the sending text.
      TestApp.await("shown as sending", () -> Chats.rows(list).equals("hello Ann | " + sending + " | \n"));
      Chats.await("sent", () -> ann.messages().contains("<body>hello Ann</body>"));
      // The lookahead requires a time slot other than the sending text.
      Chats.await("stamped", () -> Chats.rows(list).matches("hello Ann \\| (?!" + sending + ").+ \\| \n"));
      assertEquals("right", Chats.side(Chats.row(list, 0)));

      // With the service destroyed the new message waits as sending, and binding again sends it.
      xmpp.onDestroy();
      Chats.send(chat, "written offline");
      Chats.await("waiting", () -> Chats.rows(list).endsWith("written offline | " + sending + " | \n"));
      TestApp.bindServices();
      Chats.await("sent on reconnect", () -> ann.messages().contains("<body>written offline</body>"));
      // Once the server stamps it, no row shows the sending text any more.
      Chats.await("stamped", () -> !Chats.rows(list).contains(sending));
    }
  }

  @Test public void showsAMessageInTheOpenChatAndNotifiesOfOneInAnother() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy bob = new Buddy(TestApp.newUser("Bob"))) {
      XMPPService xmpp = Chats.connectWithFriend(me, ann);
      Chats.befriend(xmpp, me, bob);
      ListView list = Chats.messages(Chats.openChat(ann).get());
      // The chat is open with its history loaded before Ann writes.
      Chats.await("history loaded", () -> list.getAdapter() != null);

      ann.send(me.jid(), "are you there?");
      Chats.await("shown", () -> Chats.rows(list).startsWith("are you there? | "));
      assertEquals("left", Chats.side(Chats.row(list, 0)));
      bob.send(me.jid(), "psst");
      // There is exactly one notification, Bob's, titled with his nickname. Ann's message in the
      // open chat posts no notification.
      Chats.await("notified", () -> notifications.size() == 1);
      Notification notification = notifications.getAllNotifications().get(0);
      assertEquals(bob.user.nickname(), notification.extras.getString(Notification.EXTRA_TITLE));
      assertEquals("psst", notification.extras.getString(Notification.EXTRA_TEXT));
    }
  }

  @Test public void eachMenuItemOpensItsScreen() throws Exception {
    TestApp.signIn(me);
    TestApp.bindServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // on the chat list
    ShadowActivity shadow = shadowOf(main);
    // Each menu text is paired with the fragment it shows in content or the activity it starts.
    // Logout comes last because it finishes main and clears the profile.
    Object[][] screens = {
        {R.string.menu_item_friends, FriendsFragment.class},
        {R.string.menu_item_stickers_browse, BrowseArtworksFragment.class},
        {R.string.menu_item_stickers_mine, MyArtworkListFragment.class},
        {R.string.menu_item_account_my_account, UserProfileFragment.class},
        {R.string.menu_item_messages, ChatListFragment.class},
        {R.string.menu_item_stickers_create, DrawActivity.class},
        {R.string.menu_item_logout, PreLoginActivity.class}};
    ListView menu = (ListView) main.findViewById(R.id.menu_list);
    for (Object[] screen : screens) {
      assertTrue(shadow.clickMenuItem(android.R.id.home)); // opens the drawer
      String item = main.getString((Integer) screen[0]) + " | ";
      // The item's position is its index among the rows split by line, each row ending in " | ".
      assertTrue(item, menu.performItemClick(null, Arrays.asList(Chats.rows(menu).split("\n")).indexOf(item), 0));
      // Create and logout start activities, while the other items swap the fragment in content.
      if (screen[1] == DrawActivity.class || screen[1] == PreLoginActivity.class) {
        Chats.await(screen[1] + " started", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(((Class<?>) screen[1]).getName(), shadow.getNextStartedActivity().getComponent().getClassName());
      } else {
        Chats.await(screen[1] + " shown", () -> {
          Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.content);
          return shown.getClass() == screen[1] && shown.getView() != null && shown.getView().isShown();
        });
      }
    }
    assertTrue(main.isFinishing());
    // Logging out leaves no profile in the repository.
    assertNull(TestApp.get(UserProfileRepository.class).getUserData().profile);
  }

  @Test public void sendsArtworksFromTheKeyboard() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      StoredArtwork mine = artwork(me, false);
      Chats.call(me, "POST", "/artwork/", "{}"); // one still without its picture
      StoredArtwork liked = artwork(ann.user, false);
      // Ann's artwork becomes my favourite, so the fav tab lists it.
      Chats.call(me, "POST", "/artwork/" + liked.id() + "/favorite/", "{}");
      Chats.connectWithFriend(me, ann);
      Robolectric.buildActivity(MainActivity.class).setup(); // syncs the own and liked artworks
      ActivityController<ChatActivity> controller = Chats.openChat(ann);
      ChatActivity chat = controller.get();
      EditText input = Chats.input(chat);
      chat.findViewById(R.id.add_artwork_button).performClick();
      assertTrue(chat.findViewById(R.id.artwork_keyboard).isShown());
      ViewPager pager = (ViewPager) chat.findViewById(R.id.emoticon_pager);

      chat.findViewById(R.id.keyboard_tab_fav).performClick();
      // The tab pages sit in the pager as recent at 0, my at 1 and fav at 2.
      assertEquals(2, pager.getCurrentItem());
      assertTrue(((Checkable) chat.findViewById(R.id.keyboard_tab_fav)).isChecked());
      tapArtwork(pager.getChildAt(2), liked);
      // An inserted artwork appears in the text as its id in parentheses, with a space on each
      // side.
      Chats.await("inserted", () -> input.getText().toString().equals(" (artwork " + liked.id() + ") "));
      int alone = artworkWidth(input);
      // Backspace removes the whole artwork, not one character.
      chat.findViewById(R.id.keyboard_backspace).performClick();
      assertEquals("", input.getText().toString());
      // Text is typed first, then an artwork is added, then the text is removed. The artwork, now
      // alone, must grow back to its alone width.
      input.getText().append("a");
      chat.findViewById(R.id.keyboard_tab_my).performClick();
      tapArtwork(pager.getChildAt(1), mine);
      Chats.await("inserted", () -> input.getText().length() > 1);
      input.getText().delete(0, 1);
      assertEquals(alone, artworkWidth(input)); // alone again, so as big
      // Space and typing add plain text, leaving two spaces between the artwork and hi.
      chat.findViewById(R.id.keyboard_space).performClick();
      input.getText().append("hi");
      assertEquals(" (artwork " + mine.id() + ")  hi", input.getText().toString());
      // With the cursor at the start, the next artwork goes before the first.
      input.setSelection(0); // a second artwork, put before the first
      chat.findViewById(R.id.keyboard_tab_fav).performClick();
      tapArtwork(pager.getChildAt(2), liked);
      String typed = " (artwork " + liked.id() + ")  (artwork " + mine.id() + ")  hi";
      Chats.await("inserted before", () -> input.getText().toString().equals(typed));
      chat.findViewById(R.id.keyboard_tab_my).performClick();
      // abc closes the artwork keyboard and brings the soft keyboard back.
      chat.findViewById(R.id.keyboard_abc).performClick();
      assertFalse(chat.findViewById(R.id.artwork_keyboard).isShown());
      assertTrue(shadowOf((InputMethodManager) chat.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());

      ChatActivity turned = controller.recreate().get(); // the device turns: the message stays
      // After being recreated as on rotation, the input keeps both artworks and the text.
      Chats.await("restored", () -> Chats.input(turned).getText().toString().equals(typed));
      turned.findViewById(R.id.send_message_button).performClick();
      Chats.await("received", () -> ann.richContents().size() == 1);
      // Ann receives one rich message: both images in order, then the text as a span that keeps
      // its leading space.
      assertEquals("<p>" + img("artwork", liked) + img("artwork", mine) + "<span> hi</span></p>", ann.richContents().get(0));
      turned.findViewById(R.id.add_artwork_button).performClick();
      turned.findViewById(R.id.keyboard_tab_recent).performClick();
      // After sending, the recent tab lists my artwork.
      tapArtwork(((ViewPager) turned.findViewById(R.id.emoticon_pager)).getChildAt(0), mine);
    }
  }

  @Test public void insertsArtworksPickedInBrowseAndDrawnInCreate() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      StoredArtwork annies = artwork(ann.user, false);
      Chats.connectWithFriend(me, ann);
      ChatActivity chat = Chats.openChat(ann).get();
      ShadowActivity shadow = shadowOf(chat);
      chat.findViewById(R.id.add_artwork_button).performClick();

      // Browse is started for a result from the artwork keyboard.
      chat.findViewById(R.id.keyboard_browse_button).performClick();
      IntentForResult forBrowse = shadow.getNextStartedActivityForResult();
      BrowseArtworksActivity browse = Robolectric.buildActivity(BrowseArtworksActivity.class, forBrowse.intent).setup().get();
      tapArtwork(browse.getWindow().getDecorView(), annies); // on the friends' tab
      IntentForResult forDetails = shadowOf(browse).getNextStartedActivityForResult();
      ArtworkDetailsActivity details = Robolectric.buildActivity(ArtworkDetailsActivity.class, forDetails.intent).setup().get();
      // Use is tapped again on each pass of the wait until the details activity is finishing.
      Chats.await("used", () -> {
        details.findViewById(R.id.artwork_action_button).performClick();
        return details.isFinishing();
      });
      // The results are passed back by hand along the chain: details to browse, then browse to the
      // chat.
      shadowOf(browse).receiveResult(forDetails.intent, Activity.RESULT_OK, shadowOf(details).getResultIntent());
      shadow.receiveResult(forBrowse.intent, shadowOf(browse).getResultCode(), shadowOf(browse).getResultIntent());
      // The picked artwork lands in the chat input as its id in parentheses.
      Chats.await("picked", () -> Chats.input(chat).getText().toString().equals(" (artwork " + annies.id() + ") "));

      chat.findViewById(R.id.keyboard_create_button).performClick();
      IntentForResult forDraw = shadow.getNextStartedActivityForResult();
      DrawActivity draw = Robolectric.buildActivity(DrawActivity.class, forDraw.intent).setup().get();
      // Saving from the draw menu opens a dialog for the title.
      shadowOf(draw).getOptionsMenu().performIdentifierAction(R.id.action_save, 0);
      Chats.await("save dialog", () -> draw.getSupportFragmentManager().findFragmentByTag("SAVE_DIALOG_TAG") != null);
      Dialog save = ((DialogFragment) draw.getSupportFragmentManager().findFragmentByTag("SAVE_DIALOG_TAG")).getDialog();
      ((EditText) save.findViewById(R.id.save_title_view)).setText("Drawn");
      save.findViewById(R.id.save_button).performClick();
      Chats.await("drawn", draw::isFinishing);
      shadow.receiveResult(forDraw.intent, shadowOf(draw).getResultCode(), shadowOf(draw).getResultIntent());
      // The drawn artwork's id comes from draw's result under RESULT_ARTWORK_INFO.
      long drawn = ((ArtworkInfo) shadowOf(draw).getResultIntent().getSerializableExtra("RESULT_ARTWORK_INFO")).id;
      Chats.await("drawn inserted", () -> Chats.input(chat).getText().toString().endsWith(" (artwork " + drawn + ") "));

      chat.findViewById(R.id.send_message_button).performClick();
      Chats.await("received", () -> ann.richContents().size() == 1);
      // Only the two images are sent, because the spaces around them give no text span.
      assertEquals("<p>" + img("artwork", annies) + img("artwork", TestApp.servers().artwork(drawn)) + "</p>",
          ann.richContents().get(0));
    }
  }

  /** Also job 8: the received photo opens in PictureDetailsActivity. */
  @Test public void drawsReceivedArtworksAndOpensThemAndPhotos() throws Exception {
    try (Buddy ann = new Buddy(TestApp.newUser("Ann"))) {
      StoredArtwork sun = artwork(ann.user, false);
      // Ann has one public and one private artwork.
      StoredArtwork secret = artwork(ann.user, true);
      Chats.connectWithFriend(me, ann);
      ChatActivity chat = Chats.openChat(ann).get();
      ShadowActivity shadow = shadowOf(chat);
      ListView list = Chats.messages(chat);
      Chats.await("history loaded", () -> list.getAdapter() != null);
      ann.sendRich(me.jid(), "<p>" + img("artwork", sun) + "</p>");
      // One message holds a lone artwork. The other holds text, the private artwork and a photo of
      // the public artwork's image.
      ann.sendRich(me.jid(), "<p><span>look</span>" + img("artwork", secret) + img("photo", sun) + "</p>");
      Chats.await("received", () -> list.getAdapter().getCount() == 2);

      TextView alone = message(list, 0);
      // A lone artwork is drawn at the big size, and an artwork beside text at the small size.
      assertEquals(chat.getResources().getDimensionPixelOffset(R.dimen.chat_artwork_big), size(alone, 0));
      tap(alone, 0);
      Intent details = shadow.getNextStartedActivity();
      assertEquals(ArtworkDetailsActivity.class.getName(), details.getComponent().getClassName());
      assertEquals(sun.id(), details.getLongExtra("ARG_ARTWORK_ID", -1));

      TextView mixed = message(list, 1);
      assertTrue(mixed.getText().toString().startsWith("look"));
      assertEquals(chat.getResources().getDimensionPixelOffset(R.dimen.chat_artwork_small), size(mixed, 0));
      tap(mixed, 0);
      // Tapping the private artwork only shows a toast and opens nothing.
      assertEquals(chat.getString(R.string.toast_artwork_is_private), ShadowToast.getTextOfLatestToast());
      assertNull(shadow.getNextStartedActivity());
      tap(mixed, 1);
      Intent photo = shadow.getNextStartedActivity();
      // Tapping the photo opens the picture screen with its image reference, and the reference's
      // url matches.
      assertEquals(sun.url(), ((RichContent.ImageReference) photo.getSerializableExtra("ARG_IMAGE_REFERENCE")).url);
      PictureDetailsActivity picture = Robolectric.buildActivity(PictureDetailsActivity.class, photo).setup().get();
      // The picture is the first child of the activity's content view.
      ImageView image = (ImageView) ((ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0);
      Chats.await("photo shown", () -> image.isShown() && image.getDrawable() != null);
    }
  }

  /** The rule under the notifications: unread incoming messages only, with their text parts. */
  @Test public void onlyUnreadIncomingMessagesNotifyWithTheirTextParts() {
    ChatStore store = TestApp.get(ChatStore.class);
    // A pending message and an incoming one built with content seen must not notify; only the
    // third message may.
    store.saveMessage(Message.createPending("91@localhost", "mine", null));
    store.saveMessage(new Message("92@localhost", "seen", null, 1L, Message$Type.INCOMING, null, "2", true));
    store.saveMessage(Message.createIncoming("90@localhost", null, "<p><span>look</span><img xmlns=\"pixel:artwork\""
        + " data-id=\"7\" width=\"2\" height=\"2\" src=\"x\" private=\"0\"/><span>here</span></p>", 1, "1"));
    Chats.await("notified", () -> notifications.size() > 0);
    Notification notification = notifications.getAllNotifications().get(0);
    assertEquals("90@localhost", notification.extras.getString(Notification.EXTRA_TITLE)); // not a friend: the jid
    // Text parts are joined with a space, and the image is left out.
    assertEquals("look here", notification.extras.getString(Notification.EXTRA_TEXT));
    assertEquals(1, notifications.size());
  }

  @Test public void markupCharactersInTextAndImageAddressesReadBackAsWritten() throws Exception {
    RichContent written = new RichContent();
    written.add(new RichContent.TextElement("a < b & \"c\""));
    written.add(new RichContent.ArtworkElement(new RichContent.ImageReference(7, "http://img/7.png?w=2&h=2", 2, 2, 0)));
    // A serialize and parse round trip: <, &, and quotes in text, and & in an image url, must all
    // read back unchanged.
    RichContent read = RichContentMessageParser.parse(written.serialize());
    assertEquals("a < b & \"c\"", ((RichContent.TextElement) read.elements.get(0)).text);
    assertEquals("http://img/7.png?w=2&h=2", ((RichContent.ArtworkElement) read.elements.get(1)).reference.url);
  }

  private static StoredArtwork artwork(StoredUser author, boolean isPrivate) throws Exception {
    // Chats.newArtwork gives an id, and the stub's stored record supplies the id, size, url and
    // privacy for the markup.
    return TestApp.servers().artwork(Chats.newArtwork(author, isPrivate));
  }

  /** An image of RichContent's markup. */
  private static String img(String kind, StoredArtwork artwork) {
    // This markup is compared as a string with what Buddy receives, so attribute order and quoting
    // must match the app's serializer exactly.
    return "<img xmlns=\"pixel:" + kind + "\" data-id=\"" + artwork.id() + "\" width=\"" + artwork.width()
        + "\" height=\"" + artwork.height() + "\" src=\"" + artwork.url() + "\" private=\""
        + (artwork.isPrivate() ? 1 : 0) + "\"/>";
  }

  /** Taps the artwork in the grid under root that lists it, once one does. */
  private static void tapArtwork(View root, StoredArtwork artwork) {
    // A one-slot array lets the lambda keep the grid it found.
    AdapterView<?>[] grid = new AdapterView<?>[1];
    Chats.await("artwork listed", () -> (grid[0] = grid(root, artwork)) != null);
    grid[0].performItemClick(null, position(grid[0], artwork), 0);
  }

  private static AdapterView<?> grid(View root, StoredArtwork artwork) {
    // The search is depth-first. A shown AdapterView listing the artwork is taken at once;
    // otherwise children are searched in order and the first match wins.
    if (root instanceof AdapterView && root.isShown() && position((AdapterView<?>) root, artwork) >= 0) {
      return (AdapterView<?>) root;
    }
    AdapterView<?> found = null;
    for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      found = grid(((ViewGroup) root).getChildAt(i), artwork);
    }
    return found;
  }

  private static int position(AdapterView<?> grid, StoredArtwork artwork) {
    for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
      if (((ArtworkInfo) grid.getAdapter().getItem(i)).id == artwork.id()) {
        return i;
      }
    }
    return -1;
  }

  /** The text of the message row at position, laid out 480 px wide. */
  private static TextView message(ListView list, int position) {
    View row = list.getAdapter().getView(position, null, list);
    // The row is measured exactly 480 px wide with free height, then laid out, so the TextView has
    // a Layout for tap.
    row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
    return (TextView) row.findViewById(R.id.chat_message_content);
  }

  private static LazyImageSpan span(TextView text, int index) {
    Spanned spanned = (Spanned) text.getText();
    LazyImageSpan[] spans = spanned.getSpans(0, spanned.length(), LazyImageSpan.class);
    // The spans are sorted by start offset so that index counts images left to right in the text.
    Arrays.sort(spans, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
    return spans[index];
  }

  private static int artworkWidth(EditText input) {
    // The width of the first artwork span's drawable bounds in the input.
    return input.getText().getSpans(0, input.length(), ArtworkImageSpan.class)[0].getDrawable().getBounds().width();
  }

  private static int size(TextView text, int index) {
    // The span's reported width, used both as the drawn size and for placing a tap.
    return span(text, index).getSize(text.getPaint(), text.getText(), 0, 0, null);
  }

  /** A finger down and up three quarters across the image, as a tap on it. */
  private static void tap(TextView text, int index) {
    int start = ((Spanned) text.getText()).getSpanStart(span(text, index));
    Layout layout = text.getLayout();
    int line = layout.getLineForOffset(start);
    // The tap lands three quarters of the way into the image from its start. For example, a start
    // at x 0, left padding 8 and size 96 give x = 80; y is the middle of the line.
    float x = layout.getPrimaryHorizontal(start) + text.getTotalPaddingLeft() + size(text, index) * 3 / 4f;
    float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop();
    for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
      // Each event gets a fresh time and goes straight to the TextView's onTouchEvent.
      long now = SystemClock.uptimeMillis();
      text.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }
  }

  private static ListView chatList(MainActivity main) {
    // The chat list is the content view inside list_wrapper.
    return (ListView) main.findViewById(R.id.list_wrapper).findViewById(R.id.content);
  }

  private static boolean bold(View row) {
    Typeface typeface = ((TextView) row.findViewById(R.id.chat_message_content)).getTypeface();
    // A null typeface counts as not bold.
    return typeface != null && (typeface.getStyle() & Typeface.BOLD) != 0;
  }
}
