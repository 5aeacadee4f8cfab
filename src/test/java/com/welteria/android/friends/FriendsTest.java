/*
 * Robolectric tests of the friends screens. Each test signs in a fresh user through Friends,
 * builds friendships or requests with Buddy peers over XMPP, and opens an activity. It then
 * compares the activity's lists as text or checks the intents it starts. Private helpers open the
 * friends picker, the profile screen and its artwork grid, and tap a row's action button. Buddies
 * are opened in try-with-resources, so each is closed when its test ends. Lists fill
 * asynchronously, so every check on them goes through await.
 */
package com.welteria.android.friends;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.welteria.android.TestApp.await;
import static com.welteria.android.friends.Friends.*;
import static org.jivesoftware.smack.packet.Presence.Type.subscribe;
import static org.jivesoftware.smack.packet.Presence.Type.unsubscribe;
import static org.jivesoftware.smack.packet.Presence.Type.unsubscribed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.Buddy;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.login.Rest;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.friends.FriendsActivity;
import com.welteria.android.ui.main.friends.invitations.InvitationActivity;
import com.welteria.android.ui.main.profile.FriendProfileActivity;
import com.welteria.android.ui.main.profile.ProfileSettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
  /** The friends picker, whose rows have the friendship buttons. */
  private static ListView picker() {
    // Each call builds a new FriendsActivity, so two calls give two separate lists.
    return listIn(Robolectric.buildActivity(FriendsActivity.class).setup().get(), R.id.friends_list_view);
  }

  private static void tapButton(ListView list, Buddy peer) {
    // The row may arrive after the list is built; without this wait rowOf() would throw.
    await("listed", () -> rows(list).contains(peer.user.nickname()));
    // The click goes to the action button on a row view freshly built by the adapter, so it
    // reaches the listener the adapter set.
    row(list, rowOf(list, peer.user.nickname())).findViewById(R.id.friend_action_button).performClick();
  }

  private static FriendProfileActivity profileOf(long id) {
    // newIntent() carries the friend id, and setup() takes the activity through to resumed and
    // visible.
    return Robolectric.buildActivity(FriendProfileActivity.class,
        FriendProfileActivity.newIntent(RuntimeEnvironment.getApplication(), id)).setup().get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The ids of the artworks the profile shows (no loading footer). */
  private static List<Long> artworks(Activity activity) {
    // Only ArtworkInfo items count, so the loading footer and any other item are skipped. A grid
    // with no adapter yet gives an empty list.
    Adapter items = grid(activity).getAdapter();
    List<Long> ids = new ArrayList<Long>();
    for (int i = 0; items != null && i < items.getCount(); i++) {
      if (items.getItem(i) instanceof ArtworkInfo) {
        ids.add(((ArtworkInfo) items.getItem(i)).id);
      }
    }
    return ids;
  }

  private static AdapterView<?> grid(Activity activity) {
    // The grid is the R.id.content child of the artworks wrapper, the same way listIn() finds
    // lists.
    return (AdapterView<?>) activity.findViewById(R.id.profile_artworks_wrapper).findViewById(R.id.content);
  }

  private static Intent openFirstArtwork(Activity activity) {
    grid(activity).performItemClick(null, 0, 0);
    // Clicks position 0 and returns the intent that was started, taking it off the shadow's queue;
    // the result is null when nothing started.
    return Shadows.shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Ann is a friend, Bob has been invited and Cid is asking. The main screen's friends tab shows
   * one section for each, in that order. A friend's row opens the chat, while a requester's row
   * opens their profile.
   */
  @Test public void friendsInvitedAndAwaitingSectionsOpenTheChatOrTheProfile() throws Exception {
    StoredUser me = signIn();
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy bob = new Buddy(TestApp.newUser("Bob"));
         Buddy cid = new Buddy(TestApp.newUser("Cid"))) {
      befriend(me, ann);
      invite(me, bob);
      cid.invite(me.jid());
      // Waits until the app has stored Cid's request before the screen is built.
      await("cid's request", Friends::hasRequests);

      MainActivity main = Robolectric.buildActivity(MainActivity.class,
          MainActivity.createFriendsIntent(RuntimeEnvironment.getApplication())).setup().get();
      ListView list = listIn(main, R.id.friends_list_view);
      // Rows show the full name, then "@" and the nickname, so Ann's section reads "header | \nAnn
      // Tester | @nickname | \n".
      String expected = section(R.string.friend_section_header_friends, "Ann Tester | @" + ann.user.nickname())
          + section(R.string.friend_section_header_invited_friends, "Bob Tester | @" + bob.user.nickname())
          + section(R.string.friend_section_header_awaiting_approval, "Cid Tester | @" + cid.user.nickname());
      await("three sections", () -> expected.equals(rows(list)));

      ShadowActivity shadow = Shadows.shadowOf(main);
      click(list, ann.user.nickname());
      // getNextStartedActivity() removes the intent it returns, so the next call sees only what
      // the click on Cid started.
      assertEquals(ann.user.jid(), shadow.getNextStartedActivity().getStringExtra("ARG_JID"));
      click(list, cid.user.nickname());
      Intent profile = shadow.getNextStartedActivity();
      assertEquals(FriendProfileActivity.class.getName(), profile.getComponent().getClassName());
      // The -1 default makes a missing extra fail the check.
      assertEquals(cid.user.id(), profile.getLongExtra("ARG_FRIEND_ID", -1));
    }
  }

  /**
   * The picker's search box filters friends by nickname and, ignoring case, by full name. When
   * nothing matches, the screen offers a search for more people, which hands the query to
   * InvitationActivity.
   */
  @Test public void newConversationFiltersFriendsAsOneTypesAndSearchesMore() throws Exception {
    StoredUser me = signIn();
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy bob = new Buddy(TestApp.newUser("Bob"))) {
      befriend(me, ann);
      befriend(me, bob);
      FriendsActivity picker = Robolectric.buildActivity(FriendsActivity.class).setup().get();
      ShadowActivity shadow = Shadows.shadowOf(picker);
      EditText query = (EditText) picker.findViewById(R.id.friend_find_view);
      ListView found = (ListView) picker.findViewById(R.id.result_list_view);

      query.setText(ann.user.nickname());
      await("by nickname", () -> found.isShown() && "Ann Tester | \n".equals(rows(found)));
      // "bOB" can only find Bob Tester through a case-insensitive match on the full name.
      query.setText("bOB");
      await("by name", () -> "Bob Tester | \n".equals(rows(found)));
      found.performItemClick(null, 0, 0);
      assertEquals(bob.user.jid(), shadow.getNextStartedActivity().getStringExtra("ARG_JID"));

      query.setText("nobody-like-this");
      await("none found", () -> picker.findViewById(R.id.search_no_friends_found).isShown());
      picker.findViewById(R.id.search_more_button).performClick();
      Intent search = shadow.getNextStartedActivity();
      assertEquals(InvitationActivity.class.getName(), search.getComponent().getClassName());
      assertEquals("nobody-like-this", search.getStringExtra("EXTRA_QUERY"));

      // A friend's button starts the conversation and closes the picker
      ListView list = listIn(picker, R.id.friends_list_view);
      // The friends list is read from the same picker after the search, and starting the chat must
      // also finish the picker.
      row(list, rowOf(list, ann.user.nickname())).findViewById(R.id.friend_action_button).performClick();
      assertEquals(ann.user.jid(), shadow.getNextStartedActivity().getStringExtra("ARG_JID"));
      assertTrue(picker.isFinishing());
    }
  }

  /**
   * Cid's and Dan's requests are answered through the incoming-invitation dialog opened by the
   * picker's action buttons. Eve withdraws her own request.
   */
  @Test public void incomingRequestsAreAcceptedDeclinedOrWithdrawn() throws Exception {
    StoredUser me = signIn();
    try (Buddy cid = new Buddy(TestApp.newUser("Cid")); Buddy dan = new Buddy(TestApp.newUser("Dan"));
         Buddy eve = new Buddy(TestApp.newUser("Eve"))) {
      cid.invite(me.jid());
      dan.invite(me.jid());
      ListView list = picker();
      // getString with a literal "%s" argument leaves a placeholder where the name goes.
      // String.format(asks, nickname) then yields the exact dialog text for each peer.
      String asks = list.getContext().getString(R.string.dialog_message_incoming_invitation, "%s");

      tapButton(list, cid);
      answer(String.format(asks, cid.user.nickname()), BUTTON_POSITIVE);
      // Accepting makes the app ask Cid back with its own subscribe presence. Cid's acceptance
      // then completes the two-way subscription.
      await("cid asked back", () -> cid.hasPresence(subscribe, me.jid()));
      cid.accept(me.jid());
      // Subscribed both ways: the app approved cid's request too
      await("cid a friend", () -> status(cid.user) == Friend$SubscriptionStatus.SUBSCRIBED);

      tapButton(list, dan);
      answer(String.format(asks, dan.user.nickname()), BUTTON_NEGATIVE);
      // Declining must do three things: send Dan an unsubscribed presence, drop his row, and leave
      // him off the friend list.
      await("dan refused", () -> dan.hasPresence(unsubscribed, me.jid())
          && !rows(list).contains(dan.user.nickname()) && status(dan.user) == null);

      // A request its sender withdraws leaves the list
      eve.invite(me.jid());
      await("eve's request", () -> rows(list).contains(eve.user.nickname()));
      eve.withdraw(me.jid());
      await("eve's request gone", () -> !rows(list).contains(eve.user.nickname()));
      // A withdrawn request leaves no friend entry either.
      assertNull(status(eve.user));
    }
  }

  /**
   * Withdrawing an invitation and removing a friend both go through a dialog. The negative button
   * must change nothing, while the positive one acts and tells the peer.
   */
  @Test public void aFriendIsRemovedAndAnInvitationWithdrawnOnlyAfterConfirming() throws Exception {
    StoredUser me = signIn();
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy bob = new Buddy(TestApp.newUser("Bob"))) {
      befriend(me, ann);
      invite(me, bob);

      ListView list = picker();
      // The dialog names Bob by his first name only, while his row shows the full name.
      String withdraw = list.getContext().getString(R.string.dialog_undo_invitation_message, "Bob");
      tapButton(list, bob);
      // Cancelling first, then tapping again, shows that Bob's row stays listed and the dialog can
      // be reopened.
      answer(withdraw, BUTTON_NEGATIVE);
      tapButton(list, bob);
      answer(withdraw, BUTTON_POSITIVE);
      // Withdrawing an invitation sends Bob an unsubscribe presence, whereas declining a request
      // and removing a friend send unsubscribed.
      await("bob dropped and told", () -> status(bob.user) == null
          && !rows(list).contains(bob.user.nickname()) && bob.hasPresence(unsubscribe, me.jid()));

      // The friend, from their profile
      FriendProfileActivity profile = profileOf(ann.user.id());
      View action = profile.findViewById(R.id.profile_action_button);
      await("profile", action::isShown);
      String remove = profile.getString(R.string.dialog_remove_message, "Ann");
      action.performClick();
      answer(remove, BUTTON_NEGATIVE);
      // Checked straight after answer(), which has already waited for the dialog to close.
      assertEquals(Friend$SubscriptionStatus.SUBSCRIBED, status(ann.user));
      assertFalse(ann.hasPresence(unsubscribed, me.jid()));
      action.performClick();
      answer(remove, BUTTON_POSITIVE);
      await("ann removed", () -> status(ann.user) == null && ann.hasPresence(unsubscribed, me.jid()));
    }
  }

  /**
   * A friend's profile shows their name, their nickname, a stickers header with their first name
   * and their artworks, newest first. Opening one of their artworks does not offer to set it as an
   * avatar.
   */
  @Test public void aFriendsProfileShowsThemAndTheirArtworks() throws Exception {
    StoredUser me = signIn();
    StoredUser ann = userWithAvatar("Ann");
    // A second avatar; its returned artwork id is expected first in the grid, before the one
    // userWithAvatar() gave.
    long newest = Rest.giveAvatar(ann);
    try (Buddy friend = new Buddy(TestApp.servers().user(ann.id()))) {
      befriend(me, friend);
      FriendProfileActivity profile = profileOf(ann.id());
      // The two artworks and the avatar image both load asynchronously, so both are awaited.
      await("profile", () -> artworks(profile).size() == 2
          && ((ImageView) profile.findViewById(R.id.profile_avatar_view)).getDrawable() != null);
      assertEquals("Ann Tester", text(profile, R.id.profile_title_view));
      assertEquals("@" + ann.nickname(), text(profile, R.id.profile_nickname_view));
      assertEquals(profile.getString(R.string.profile_friend_stickers_header, "Ann"), text(profile, R.id.profile_stickers_header_view));
      assertEquals(Arrays.asList(newest, ann.avatarId()), artworks(profile));
      // On a friend's profile, the action button shows the already-friend icon.
      assertEquals(R.drawable.ic_friendinvite_alredy_friend, image(profile.getWindow().getDecorView(), R.id.profile_action_button));

      Intent details = openFirstArtwork(profile);
      assertEquals(newest, ((ArtworkInfo) details.getSerializableExtra("ARTWORK")).id);
      // The default true makes an absent extra fail, so the extra must be present and false.
      assertEquals(false, details.getBooleanExtra("ARG_SET_AS_AVATAR_ENABLED", true));
    }
  }

  /**
   * My own profile, opened from the main menu, lists my avatar artwork and lets it be used as an
   * avatar. Its action button opens the settings.
   */
  @Test public void myAccountShowsMyArtworksToUseAsAvatarAndOpensTheSettings() {
    StoredUser me = signIn();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView menu = (ListView) main.findViewById(R.id.menu_list);
    click(menu, main.getString(R.string.menu_item_account_my_account));
    // The title view exists only once the account screen is shown, hence the null check before the
    // artworks count.
    await("my profile", () -> main.findViewById(R.id.profile_title_view) != null && artworks(main).size() == 1);
    assertEquals(main.getString(R.string.title_my_profile), text(main, R.id.profile_title_view));
    assertEquals("@" + me.nickname(), text(main, R.id.profile_nickname_view));
    assertEquals(Arrays.asList(me.avatarId()), artworks(main));

    Intent details = openFirstArtwork(main);
    assertEquals(me.avatarId().longValue(), ((ArtworkInfo) details.getSerializableExtra("ARTWORK")).id);
    // The default false means the extra must be present and true for my own artwork.
    assertEquals(true, details.getBooleanExtra("ARG_SET_AS_AVATAR_ENABLED", false));
    main.findViewById(R.id.profile_action_button).performClick();
    assertEquals(ProfileSettingsActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  /**
   * A pending requester's profile loads with the waiting icon, and an id with no user behind it
   * leads to an alert.
   */
  @Test public void aRequestersProfileIsShownAndAnUnknownOneIsReported() throws Exception {
    StoredUser me = signIn();
    try (Buddy cid = new Buddy(TestApp.newUser("Cid"))) {
      cid.invite(me.jid());
      await("cid's request", Friends::hasRequests);
      FriendProfileActivity profile = profileOf(cid.user.id());
      await("requester's profile", () -> "Cid Tester".equals(text(profile, R.id.profile_title_view)));
      assertEquals(R.drawable.ic_friendinvite_waiting, image(profile.getWindow().getDecorView(), R.id.profile_action_button));

      // 999999 is used as an id that no test user is expected to have, and the test expects the
      // friend_not_found alert.
      profileOf(999999);
      assertEquals(profile.getString(R.string.friend_not_found), message(awaitAlert()));
    }
  }
}
