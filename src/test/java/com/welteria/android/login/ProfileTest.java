/*
 * Tests the signed-in profile settings screen and sign-out. The tests cover an edit that saves, a
 * save the server refuses, sign-out from the main menu, and how a revoked token is handled on the
 * login screens compared with elsewhere. signedInUser finishes onboarding through REST calls
 * (avatar, birth date) before signing in and binding services, so the settings screen opens
 * filled. save fires the options-menu save action, and signedOut requires both the cached profile
 * and the stored token to be gone.
 */
package com.welteria.android.login;

import static com.welteria.android.login.Screens.input;
import static com.welteria.android.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.profile.ProfileSettingsActivity;
import com.welteria.android.xmpp.XMPPService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

  /** A signed-in user who is through onboarding (admitted, with an avatar). */
  private static StoredUser signedInUser(String name) {
    StoredUser user = TestApp.newUser(name);
    // The avatar and birth date are set on the server before signIn, so the app loads a profile
    // that is already complete; bindServices comes last, after the token is stored.
    Rest.giveAvatar(user);
    Rest.patchMe(user, "{\"date_of_birth\":\"1991-02-03\"}");
    TestApp.signIn(user);
    TestApp.bindServices();
    return user;
  }

  private static void save(Activity settings) {
    // Save is a menu item, not a view, so it is fired through the shadow's options menu instead of
    // a click.
    Shadows.shadowOf(settings).getOptionsMenu().performIdentifierAction(R.id.action_save, 0);
  }

  private static boolean signedOut() {
    return TestApp.get(UserProfileRepository.class).getUserData().profile == null
        && !TestApp.get(TokenStore.class).hasToken();
  }

  @Test public void editingTheProfileSavesItAndCloses() {
    StoredUser user = signedInUser("Pat");
    ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
    // Lets the screen's posted work run before the inputs are read.
    Screens.idle();
    assertEquals(user.nickname(), input(settings, R.id.profile_input_nickname).getText().toString());
    assertEquals("Pat", input(settings, R.id.profile_input_first_name).getText().toString());
    assertEquals("Tester", input(settings, R.id.profile_input_last_name).getText().toString());
    assertEquals("1991-02-03", input(settings, R.id.profile_input_birth_date).getText().toString());

    type(settings, R.id.profile_input_nickname, "re_" + user.nickname());
    type(settings, R.id.profile_input_first_name, "Patricia");
    // The month is 1-based here, and pickDate converts it for the dialog.
    Screens.pickDate(settings, R.id.profile_input_birth_date, 1992, 3, 4);
    save(settings);

    TestApp.await("settings closed", settings::isFinishing);
    StoredUser saved = TestApp.servers().user(user.id());
    assertEquals("re_" + user.nickname(), saved.nickname());
    // Only the first name was changed, so the last name must survive the save.
    assertEquals("Patricia Tester", saved.firstName() + " " + saved.lastName());
    assertEquals("1992-03-04", saved.dateOfBirth());
  }

  @Test public void aRefusedSaveShowsTheServersMessageInAToastAndStaysOpen() {
    // Another user's nickname makes the server refuse the save with its uniqueness message.
    StoredUser other = TestApp.newUser("Taken");
    signedInUser("Tess");
    ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
    Screens.idle();
    type(settings, R.id.profile_input_nickname, other.nickname());
    save(settings);
    // The save is asynchronous, and the toast must carry the server's message word for word.
    TestApp.await("toast", () -> "This nickname is already taken.".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(settings.isFinishing());
  }

  @Test public void signingOutFromTheMenuClearsTheAppAndReturnsToLogin() {
    signedInUser("Sol");
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ListView menu = (ListView) main.findViewById(R.id.menu_list);
    // The logout entry is taken to be the last item in the menu, and the label assertion below
    // checks that.
    int logout = menu.getAdapter().getCount() - 1;
    assertEquals(main.getString(R.string.menu_item_logout),
        ((TextView) menu.getAdapter().getView(logout, null, menu)).getText().toString());
    // Position and id are both the index.
    menu.performItemClick(null, logout, logout);
    Screens.idle();

    assertTrue(signedOut());
    // bindServices in signedInUser started XMPPService, and sign-out must stop it.
    Intent stopped = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
    assertEquals(XMPPService.class.getName(), stopped.getComponent().getClassName());
    assertTrue(main.isFinishing());
    assertEquals(PreLoginActivity.class.getName(),
        Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
  }

  @Test public void a401IsShownOnTheLoginScreensAndSignsOutElsewhere() {
    StoredUser waiting = TestApp.newUser("Ray");
    TestApp.servers().enqueue(waiting.id());
    TestApp.signIn(waiting);
    // Replaces the stored token with one the server does not know, while the user still counts as
    // signed in locally.
    TestApp.get(TokenStore.class).preferences.setToken("revoked");
    PreLoginActivity queue = Screens.openApp();
    Screens.awaitFragment(queue, "TAG_WAITING_IN_QUEUE");
    type(queue, R.id.invitation_code_input, TestApp.servers().newInvitationCode());
    Screens.click(queue, R.id.confirm_button);
    // On the queue screen the server's 401 message is shown in an alert, and the assertion below
    // shows that the user is not signed out.
    assertEquals("Invalid token.", Screens.awaitAlertMessage());
    assertFalse(signedOut());

    // A second user and screen in the same test, with the token revoked the same way.
    signedInUser("Rae");
    TestApp.get(TokenStore.class).preferences.setToken("revoked");
    ProfileSettingsActivity settings = Robolectric.buildActivity(ProfileSettingsActivity.class).setup().get();
    Screens.idle();
    save(settings);
    // Away from the login screens the same 401 signs the user out and returns to PreLoginActivity.
    TestApp.await("signed out", ProfileTest::signedOut);
    TestApp.await("back to login", settings::isFinishing);
    assertEquals(PreLoginActivity.class.getName(),
        Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
  }
}
