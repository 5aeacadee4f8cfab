/*
 * Robolectric tests of the ways InvitationActivity invites people: nickname search, phone
 * contacts, Facebook and Twitter friends, and the finish button of the sign-up step. Each test
 * signs in a fresh user and prepares the backend or stubs (page size, AddressBook, Facebook
 * session, Twitter authorisation). It then opens the screen and compares its lists with section()
 * strings before tapping rows. App users get a confirmed XMPP friend request; everyone else gets
 * an e-mail, SMS, share or tweet intent. Shared settings a test changes are reset in finally.
 */
package com.welteria.android.friends;

import static com.welteria.android.TestApp.await;
import static com.welteria.android.friends.Friends.*;
import static org.jivesoftware.smack.packet.Presence.Type.subscribe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.dapper.welteria.R;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.welteria.android.Buddy;
import com.welteria.android.TestApp;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.login.Rest;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.friends.invitations.InvitationActivity;
import com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment;
import com.welteria.android.ui.main.friends.invitations.facebook.FacebookInvitationFragment;
import com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
  /**
   * Header of the section that lists people who already use the app; NOT_YET heads the others.
   */
  private static final int USING = R.string.friends_invite_header_using_welteria;
  private static final int NOT_YET = R.string.friends_invite_header_not_yet_using_welteria;

  @Test public void usersAreFoundByNicknamePageByPageAndInvitedAfterConfirming() throws Exception {
    // A name unique to this run, "Q" plus lowercase letters from a random UUID, so the search
    // matches only the three users created here.
    String name = "Q" + UUID.randomUUID().toString().replaceAll("[^a-z]", "").substring(0, 6);
    StoredUser me = signIn();
    List<String> users = new ArrayList<String>();
    for (int i = 0; i < 3; i++) {
      users.add(TestApp.newUser(name).nickname());
    }
    // With pages of two, the three matches span two pages, so the list must load the second page
    // too.
    TestApp.servers().setPageSize(2);
    try (Buddy friend = new Buddy(TestApp.servers().userByLogin(users.get(0)));
         Buddy stranger = new Buddy(TestApp.servers().userByLogin(users.get(1)))) {
      befriend(me, friend);
      InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class, new Intent(
          RuntimeEnvironment.getApplication(), InvitationActivity.class).putExtra("EXTRA_QUERY", name.toLowerCase())).setup().get();
      View tab = tabOf(screen, FacebookInvitationFragment.class);
      ListView results = listIn(tab, R.id.friends_list);
      // Results are expected in natural nickname order. Each row reads the full name, then the
      // nickname with no "@".
      users.sort(null);
      String all = users.stream().map(nickname -> name + " Tester | " + nickname + " | \n").collect(Collectors.joining());
      await("both pages", () -> results.isShown() && all.equals(rows(results)));

      // A friend is not asked again; a stranger is, once confirmed
      click(results, friend.user.nickname());
      await("no dialog", () -> true);
      // Clicking a friend must not have created any alert dialog.
      assertNull(ShadowAlertDialog.getLatestAlertDialog());
      click(results, stranger.user.nickname());
      // The confirmation names the invitee by full name: the search name plus " Tester".
      confirmInvitation(name + " Tester");
      await("request sent", () -> stranger.hasPresence(subscribe, me.jid())
          && status(stranger.user) == Friend$SubscriptionStatus.UNKNOWN);
    } finally {
      // Puts the page size back to 20 for the tests that follow.
      TestApp.servers().setPageSize(20);
    }
  }

  /**
   * Contacts whose e-mail belongs to an app user are listed by name and nickname and invited over
   * XMPP. The rest are listed by name alone and reached by e-mail or SMS.
   */
  @Test public void contactsWhoUseTheAppAreInvitedAndTheOthersByEmailOrSms() throws Exception {
    StoredUser me = signIn();
    try (Buddy ann = new Buddy(TestApp.newUser("Ann")); Buddy bea = new Buddy(TestApp.newUser("Bea"))) {
      // Ann and Bea are matched through their account e-mails, while Yan and Zoe use addresses no
      // user has. Only Bea and Yan have phone numbers.
      AddressBook.install(new String[] {"k-ann", "Ann Contact", ann.user.email(), null},
          new String[] {"k-bea", "Bea Contact", bea.user.email(), "+15550002"},
          new String[] {"k-yan", "Yan Both", "yan@nowhere.example", "+15550001"},
          new String[] {"k-zoe", "Zoe Mail", "zoe@nowhere.example", null});
      befriend(me, bea);
      InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
      ShadowActivity shadow = Shadows.shadowOf(screen);
      // The contacts list lives in the tab that R.id.email_tab opens.
      screen.findViewById(R.id.email_tab).performClick();
      ListView list = listIn(tabOf(screen, ContactsInviteFragment.class), R.id.friends_list);
      String expected = section(USING, "Ann Contact | " + ann.user.nickname(), "Bea Contact | " + bea.user.nickname())
          + section(NOT_YET, "Yan Both | ", "Zoe Mail | ");
      await("contacts matched", () -> list.isShown() && expected.equals(rows(list)));
      // Bea is already a friend, so her row's status view shows the already-friend icon.
      assertEquals(R.drawable.ic_friendinvite_alredy_friend,
          image(row(list, rowOf(list, "Bea")), R.id.friend_invitation_status_view));

      // Who uses the app: invited after confirming, unless a friend already
      click(list, "Bea Contact");
      click(list, "Ann Contact");
      confirmInvitation("Ann Tester");
      await("ann asked and waited for", () -> ann.hasPresence(subscribe, me.jid())
          && R.drawable.ic_friendinvite_waiting == image(row(list, 1), R.id.friend_invitation_status_view));
      // Inviting an app user starts no activity.
      assertNull(shadow.getNextStartedActivity());

      // The others: by e-mail, or by e-mail or SMS when they have a phone number too
      click(list, "Zoe Mail");
      // The e-mail intent may start later. peek leaves it in place for getNextStartedActivity().
      await("e-mail", () -> shadow.peekNextStartedActivity() != null);
      Intent email = shadow.getNextStartedActivity();
      // The data's scheme-specific part is the bare address, and the invite text goes in
      // EXTRA_TEXT.
      assertEquals("zoe@nowhere.example", email.getData().getSchemeSpecificPart());
      assertEquals(screen.getString(R.string.invite_email_content), email.getStringExtra(Intent.EXTRA_TEXT));
      click(list, "Yan Both");
      // With both an address and a phone, a chooser alert appears; item 1 is the SMS choice.
      Shadows.shadowOf(awaitAlert()).clickOnItem(1);
      Intent sms = shadow.getNextStartedActivity();
      // The SMS intent targets smsto: plus Yan's phone and carries the invite text as sms_body.
      assertEquals("smsto:+15550001", sms.getDataString());
      assertEquals(screen.getString(R.string.invite_sms_message), sms.getStringExtra("sms_body"));
    }
  }

  /**
   * Facebook friends come from a stubbed session and stubbed Graph friends. An app user among them
   * is invited after confirming. The others get the Facebook share dialog when that app is
   * installed, and a toast otherwise.
   */
  @Test public void facebookFriendsWhoUseTheAppAreInvitedAndTheOthersGetTheShareDialog() throws Exception {
    StoredUser me = signIn();
    try (Buddy fred = new Buddy(TestApp.newUser("Fred"))) {
      // Links Fred's account to the Facebook id "fb-" plus his nickname, the same id the stubbed
      // friend list uses, so Fred is matched as an app user.
      Social.linkFacebook(fred.user, "fb-" + fred.user.nickname());
      // With no active session, the tab starts logged out and shows its login panel.
      Session.setActiveSession(null);
      Session.setStubAccessToken("fb-token-of-" + me.nickname());
      Request.setStubFriends(Arrays.asList(GraphUser.create("fb-" + fred.user.nickname(), "Fred Book"),
          GraphUser.create("fb-zed", "Zed Nobody")));
      ActivityController<InvitationActivity> controller = Robolectric.buildActivity(InvitationActivity.class).setup();
      InvitationActivity screen = controller.get();
      ShadowActivity shadow = Shadows.shadowOf(screen);
      View tab = tabOf(screen, FacebookInvitationFragment.class);
      ListView list = listIn(tab, R.id.search_result_list);
      View loginPanel = tab.findViewById(R.id.facebook_login_panel);
      await("not logged in", loginPanel::isShown);

      tab.findViewById(R.id.connect_to_facebook_button).performClick();
      String expected = section(USING, "Fred Book | " + fred.user.nickname()) + section(NOT_YET, "Zed Nobody | ");
      await("friends matched", () -> list.isShown() && expected.equals(rows(list)));
      assertEquals(View.GONE, loginPanel.getVisibility());
      // Connecting Facebook must keep the signed-in user rather than switch the app to another
      // account, and must leave the screen open.
      assertEquals(me.id(), TestApp.get(UserProfileRepository.class).getUserData().profile.getId());
      assertFalse(screen.isFinishing());

      click(list, "Fred Book");
      confirmInvitation("Fred Tester");
      await("request sent", () -> fred.hasPresence(subscribe, me.jid()));

      // No Facebook app to share with: the toast; with one, its share dialog
      click(list, "Zed Nobody");
      // When no app handles the share, a toast shows and nothing starts.
      assertEquals(screen.getString(R.string.facebook_must_be_installed_error), ShadowToast.getTextOfLatestToast());
      assertNull(shadow.getNextStartedActivity());
      InvitationActivity turned = controller.recreate().get(); // the device turns: rows still answer taps
      ListView turnedList = listIn(tabOf(turned, FacebookInvitationFragment.class), R.id.search_result_list);
      await("friends matched again", () -> turnedList.isShown() && expected.equals(rows(turnedList)));
      ResolveInfo facebookApp = new ResolveInfo();
      facebookApp.activityInfo = new ActivityInfo();
      facebookApp.activityInfo.packageName = "com.facebook.katana";
      // Registers a package-manager answer for a text/plain ACTION_SEND to that package, so the
      // app finds it installed.
      Shadows.shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND)
          .setType("text/plain").setPackage("com.facebook.katana"), facebookApp);
      click(turnedList, "Zed Nobody");
      // The share goes out as an activity started for result, addressed to that package.
      assertEquals("com.facebook.katana", Shadows.shadowOf(turned).getNextStartedActivityForResult().intent.getPackage());
    } finally {
      // The stubs are static, so they are cleared for the tests that follow.
      Request.setStubFriends(null);
      Session.setStubAccessToken(null);
    }
  }

  @Test public void twitterFriendsWhoUseTheAppAreInvitedAndTheOthersGetATweet() throws Exception {
    // A handle unique to this run. The other two swap "me" for "pal" or "out", so "tw_me_1a2b3c"
    // gives "tw_pal_1a2b3c" and "tw_out_1a2b3c". UUID text is hex and holds no "m", so only the
    // prefix changes.
    String mine = "tw_me_" + UUID.randomUUID().toString().substring(0, 6);
    String pals = mine.replace("me", "pal");
    String outsider = mine.replace("me", "out");
    // Only the pal is registered as an app user, though both are Twitter friends of mine.
    TestApp.servers().addTwitterUser(pals, "Pal Bird");
    TestApp.servers().addTwitterFriend(mine, pals);
    TestApp.servers().addTwitterFriend(mine, outsider);
    try (Buddy pal = new Buddy(Social.twitterUser(pals))) {
      StoredUser me = signIn(); // by e-mail: the tab links Twitter to this user
      InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class).setup().get();
      screen.findViewById(R.id.twitter_tab).performClick();
      View tab = tabOf(screen, TwitterInvitationFragment.class);
      View loginPanel = tab.findViewById(R.id.twitter_login_panel);
      await("login panel", loginPanel::isShown);

      // Twitter's authorise page sends the browser on to the app's callback
      TestApp.servers().authorizeTwitterAs(mine);
      tab.findViewById(R.id.connect_to_twitter_button).performClick();
      // The login runs in a dialog fragment whose WebView is given ARG_URL.
      await("Twitter's page", () -> screen.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG_TWITTER_WEBVIEW") != null);
      DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("TAG_DIALOG_TWITTER_WEBVIEW");
      WebView page = (WebView) Shadows.shadowOf((AlertDialog) dialog.getDialog()).getView();
      // Fetches the authorise page from the test servers by its path (ARG_URL minus the base URL)
      // and pulls out the callback link's href.
      String callback = Social.find("id=\"callback\" href=\"([^\"]+)\"",
          Social.get(dialog.getArguments().getString("ARG_URL").substring(TestApp.servers().baseUrl().length())));
      // The href is HTML-escaped, so "&amp;" is turned back into "&". The URL is then handed to
      // the WebView's client, as a browser following the link would.
      Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, callback.replace("&amp;", "&"));

      ListView list = listIn(tab, R.id.search_result_list);
      String expected = section(USING, pals + " | " + pal.user.nickname()) + section(NOT_YET, outsider + " | ");
      // Each friend appears once: the pal under USING with handle and nickname, the outsider under
      // NOT_YET with the handle alone.
      await("friends matched, each once", () -> list.isShown() && expected.equals(rows(list)));
      assertEquals(View.GONE, loginPanel.getVisibility());
      assertEquals(me.id(), TestApp.get(UserProfileRepository.class).getUserData().profile.getId());
      assertFalse(screen.isFinishing());

      click(list, pals);
      confirmInvitation("Pal Bird");
      await("request sent", () -> pal.hasPresence(subscribe, me.jid()));
      click(list, outsider);
      Intent tweet = Shadows.shadowOf(screen).getNextStartedActivity();
      // The tweet intent's URI carries the message, which names the outsider, in its text
      // parameter.
      assertEquals(screen.getString(R.string.invite_twitter_message, outsider), Uri.parse(tweet.getDataString()).getQueryParameter("text"));
    } finally {
      // Clears the Twitter authorisation this test set.
      TestApp.servers().authorizeTwitterAs(null);
    }
  }

  /**
   * After sign-up, setting an avatar ends the pre-login flow and starts InvitationActivity as the
   * next step. That step's finish button opens the main screen.
   */
  @Test public void finishingTheInviteStepOpensTheMainScreen() {
    // The artwork belongs to another user, Artie; the test only needs its id to set as Newt's
    // avatar.
    long artwork = Rest.giveAvatar(TestApp.newUser("Artie"));
    TestApp.signIn(TestApp.newUser("Newt"));
    TestApp.bindServices();
    PreLoginActivity app = Robolectric.buildActivity(PreLoginActivity.class).setup().get();
    TestApp.get(UserAccountService.class).setAvatar(artwork);   // as the avatar picker does
    await("avatar set", app::isFinishing);
    Intent step = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(InvitationActivity.class.getName(), step.getComponent().getClassName());

    InvitationActivity screen = Robolectric.buildActivity(InvitationActivity.class, step).setup().get();
    // Started from the sign-up flow's intent, the screen shows its finish button.
    assertEquals(View.VISIBLE, screen.findViewById(R.id.finish_button).getVisibility());
    screen.findViewById(R.id.finish_button).performClick();
    await("step finished", screen::isFinishing);
    assertEquals(MainActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
  }
}
