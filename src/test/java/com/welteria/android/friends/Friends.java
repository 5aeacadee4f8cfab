/*
 * Helpers the friends tests call to create users, make or request friendships through the app's
 * XMPP service, and read or tap list rows and alert dialogs. signIn() stores the bound XMPPService
 * in a static field that invite() and befriend() then use, so signIn() must come first in each
 * test. Reading a list goes rows() → row() → texts(), which flattens each freshly built row view
 * into text. section() builds the matching expected string, so a test can compare a whole screen
 * as one string.
 */
package com.welteria.android.friends;

import static org.junit.Assert.assertEquals;
import static com.welteria.android.TestApp.await;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.Buddy;
import com.welteria.android.TestApp;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.login.Rest;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.xmpp.XMPPService;


import org.jivesoftware.smack.packet.Presence;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.Observable;
import stubs.backend.StoredUser;

/** What the friends tests share: users who may chat, friendships over XMPP, reading the screens. */
final class Friends {
  /**
   * Set by signIn(). invite() wraps it in an Observable for the command queue.
   */
  private static XMPPService xmpp;

  private Friends() {
  }

  /** A new admitted user with an avatar, whom the app lets in. */
  static StoredUser userWithAvatar(String name) {
    StoredUser user = TestApp.newUser(name);
    Rest.giveAvatar(user);
    // The user is looked up again on the servers by id after the avatar is given, rather than
    // returning the object created before it.
    return TestApp.servers().user(user.id());
  }

  /** Signs a new user with an avatar in, and connects the app's XMPPService. */
  static StoredUser signIn() {
    StoredUser me = userWithAvatar("Me");
    TestApp.signIn(me);
    xmpp = TestApp.bindServices();
    return me;
  }

  /** The app asks peer for friendship, as the invitation dialog's "yes" does. */
  static void invite(StoredUser me, Buddy peer) {
    // Sends through the same XMPPInvitationSender the app uses, then waits until peer has received
    // a subscribe presence from me.
    new XMPPInvitationSender(new XMPPCommandQueueProvider(Observable.just(xmpp)),
        TestApp.get(IncomingInvitesStore.class)).sendInvitation(peer.user.jid(), peer.user.nickname());
    await("invitation", () -> peer.hasPresence(Presence.Type.subscribe, me.jid()));
  }

  /**
   * Invites, lets peer accept, and returns only once the app's friend list shows peer as
   * SUBSCRIBED.
   */
  static void befriend(StoredUser me, Buddy peer) throws Exception {
    invite(me, peer);
    peer.accept(me.jid());
    await("friendship", () -> status(peer.user) == Friend$SubscriptionStatus.SUBSCRIBED);
  }

  /** The user's status on the app's friend list, null when not on it. */
  static Friend$SubscriptionStatus status(StoredUser user) {
    // Blocks for the repository's first emission; firstOrDefault(null) turns an empty result into
    // null.
    Friend friend = TestApp.get(FriendRepository.class).getFriendByJid(user.jid()).toBlocking().firstOrDefault(null);
    return friend == null ? null : friend.getSubscriptionStatus();
  }

  static boolean hasRequests() {
    // True when the first list the incoming invites store emits is non-empty. Tests await this
    // before building screens that must show the requests.
    return !TestApp.get(IncomingInvitesStore.class).observe().toBlocking().first().isEmpty();
  }

  /** The list in the AdapterViewWrapper with this id. */
  static ListView listIn(View root, int wrapperId) {
    // The wrapper id is looked up first, then its R.id.content child, so the same helper works for
    // any wrapped list.
    return (ListView) root.findViewById(wrapperId).findViewById(R.id.content);
  }

  static ListView listIn(Activity activity, int wrapperId) {
    return listIn(activity.getWindow().getDecorView(), wrapperId);
  }

  /** The view of the invitation screen's tab of this type. */
  static View tabOf(FragmentActivity screen, Class<?> type) {
    // The first attached fragment that is an instance of type; get() throws NoSuchElementException
    // when there is none.
    return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
  }

  /** What rows() gives for a section: the header, then the rows (their texts joined by " | "). */
  static String section(int header, String... rows) {
    // Matches how rows() renders a header row: its single TextView gives "header | ", and the row
    // ends with a newline. For example, section(h, "Ann Tester | @ann") gives "header | \nAnn
    // Tester | @ann | \n", with the row's last " | " added here.
    StringBuilder section = new StringBuilder(RuntimeEnvironment.getApplication().getString(header)).append(" | \n");
    for (String row : rows) {
      section.append(row).append(" | \n");
    }
    return section.toString();
  }

  /** Each row of the list as its texts joined by " | ", a row a line. */
  static String rows(ListView list) {
    StringBuilder rows = new StringBuilder();
    // A list with no adapter yet reads as the empty string, so an await that compares rows() keeps
    // waiting.
    for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
      rows.append(texts(row(list, i))).append('\n');
    }
    return rows.toString();
  }

  static View row(ListView list, int position) {
    // Builds a new view through the adapter with no convertView, so it works even for rows off
    // screen. Clicks on it reach whatever listeners the adapter attached.
    return list.getAdapter().getView(position, null, list);
  }

  static String texts(View view) {
    // Depth-first: a TextView, which includes buttons and edit fields, adds its text and " | ". A
    // ViewGroup's children then follow in order; other views add nothing.
    StringBuilder texts = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + " | " : "");
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      texts.append(texts(((ViewGroup) view).getChildAt(i)));
    }
    return texts.toString();
  }

  static void click(ListView list, String text) {
    // Passes no view and id 0, so listeners get only the position that rowOf() found.
    list.performItemClick(null, rowOf(list, text), 0);
  }

  static int rowOf(ListView list, String text) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Returns the first row whose text contains text as a substring, so "Bea" finds "Bea
      // Contact". A text that is missing fails with every row in the message.
      if (texts(row(list, i)).contains(text)) {
        return i;
      }
    }
    throw new AssertionError(text + " not in\n" + rows(list));
  }

  static int image(View root, int id) {
    // The resource id that the ImageView's drawable was created from, as recorded by Robolectric's
    // shadow.
    return Shadows.shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  static AlertDialog awaitAlert() {
    // Robolectric keeps the latest dialog created; this waits until one exists and is showing.
    await("alert", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static String message(AlertDialog alert) {
    return Shadows.shadowOf(alert).getMessage().toString();
  }

  /** Checks the message of the alert on screen and taps its button (DialogInterface.BUTTON_...). */
  static void answer(String message, int button) {
    AlertDialog alert = awaitAlert();
    assertEquals(message, message(alert));
    alert.getButton(button).performClick();
    // Waiting for the dismissal keeps the next awaitAlert() from returning this same dialog.
    await("alert closed", () -> !alert.isShowing());
  }

  static void confirmInvitation(String fullName) {
    // The expected message is formatted with the invitee's full name.
    answer(RuntimeEnvironment.getApplication().getString(R.string.invitation_confirm_dialog_message, fullName),
        DialogInterface.BUTTON_POSITIVE);
  }
}
