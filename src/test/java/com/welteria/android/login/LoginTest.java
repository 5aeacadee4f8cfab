/*
 * Robolectric tests of the e-mail login form. One test logs in with e-mail and password and
 * expects the avatar picker and the user's token in TokenStore. The other checks that server
 * errors land on the matching input and that an empty password never reaches the server. Both
 * reach the form through loginForm.
 */
package com.welteria.android.login;

import static com.welteria.android.login.Screens.click;
import static com.welteria.android.login.Screens.error;
import static com.welteria.android.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.ui.login.PreLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  /** The login form, reached from the sign-up form as a user who has an account reaches it. */
  private static PreLoginActivity loginForm() {
    PreLoginActivity app = Screens.openApp();
    // Order matters: the "already have an account" button is on the sign-up form that the e-mail
    // button opens.
    click(app, R.id.login_button_email);
    click(app, R.id.login_create_already_have_account_button);
    return app;
  }

  @Test public void loggingInWithEmailLeadsToTheAvatarPicker() {
    StoredUser user = TestApp.newUser("Lin");
    PreLoginActivity app = loginForm();
    // The nickname input takes an e-mail here and a nickname in the next test, so both kinds of
    // login are exercised.
    type(app, R.id.login_input_nickname, user.email());
    type(app, R.id.login_input_password, TestApp.PASSWORD);
    click(app, R.id.confirm_button);

    Screens.awaitFragment(app, "TAG_PICKING_AVATAR");
    // Comparing with the stored user's token shows that the app kept the token the server issued.
    assertEquals(user.token(), TestApp.get(TokenStore.class).getToken());
  }

  @Test public void badCredentialsShowOnTheirInputsAndEmptyOnesAreNotSent() {
    StoredUser user = TestApp.newUser("Lou");
    PreLoginActivity app = loginForm();
    type(app, R.id.login_input_nickname, user.nickname());
    type(app, R.id.login_input_password, "wrong1");
    click(app, R.id.confirm_button);
    // The login request finishes asynchronously, so the test polls until the error appears.
    TestApp.await("password error", () -> error(app, R.id.login_input_password) != null);
    assertEquals("Wrong password.", error(app, R.id.login_input_password));
    // Waits for the previous attempt's progress dialog to close, so the next click starts a fresh
    // attempt.
    Screens.awaitIdle();

    // The prefix gives a login that no stored user has, while the wrong password stays typed.
    type(app, R.id.login_input_nickname, "nobody_" + user.nickname());
    click(app, R.id.confirm_button);
    TestApp.await("login error", () -> error(app, R.id.login_input_nickname) != null);
    assertEquals("No account with this e-mail or nickname.", error(app, R.id.login_input_nickname));
    Screens.awaitIdle();

    type(app, R.id.login_input_password, "");
    // No wait follows: client validation rejects the empty password at once, and the checks below
    // show that nothing was sent, with no token stored and no avatar picker.
    click(app, R.id.confirm_button);
    assertEquals(app.getString(R.string.input_validation_error_empty), error(app, R.id.login_input_password));
    assertFalse(TestApp.get(TokenStore.class).hasToken());
    assertNull(app.getSupportFragmentManager().findFragmentByTag("TAG_PICKING_AVATAR"));
  }
}
