/*
 * Tests the e-mail sign-up form end to end. form fills every field with valid data, so each test
 * can then spoil a single thing. Outcomes are checked in the app (which fragment shows, which
 * activity starts, which input carries which error) and on the backend (whether the user exists
 * and is admitted). Nicknames come from Screens.uniqueNickname, so tests that share one server do
 * not collide.
 */
package com.welteria.android.login;

import static com.welteria.android.login.Screens.click;
import static com.welteria.android.login.Screens.error;
import static com.welteria.android.login.Screens.pickDate;
import static com.welteria.android.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.utils.DateUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

  /** Opens the app, picks e-mail and fills the form with good data (month 1-12). */
  private static PreLoginActivity form(String nickname, int year, int month, int day) {
    PreLoginActivity app = Screens.openApp();
    click(app, R.id.login_button_email);
    // The e-mail is built from the nickname, so each form uses an address no one else has.
    type(app, R.id.login_input_email, nickname + "@example.org");
    type(app, R.id.login_input_nickname, nickname);
    type(app, R.id.login_input_first_name, "Ada");
    type(app, R.id.login_input_last_name, "Lovelace");
    // Seven characters, entered twice, passes the length and match checks, whereas the
    // four-character value later is too short.
    type(app, R.id.login_input_password, "pixels1");
    type(app, R.id.login_input_password_repeat, "pixels1");
    pickDate(app, R.id.login_input_birth_date, year, month, day);
    return app;
  }

  @Test public void pickingEmailOpensTheSignUpForm() {
    PreLoginActivity app = Screens.openApp();
    click(app, R.id.login_button_email);
    // Both inputs appear only on the sign-up form.
    assertTrue(app.findViewById(R.id.login_input_email).isShown());
    assertTrue(app.findViewById(R.id.login_input_birth_date).isShown());
  }

  @Test public void signingUpPutsTheNewUserInTheQueue() {
    String nickname = Screens.uniqueNickname("ada");
    PreLoginActivity app = form(nickname, 1990, 5, 17);
    click(app, R.id.success_button);

    Screens.awaitFragment(app, "TAG_WAITING_IN_QUEUE");
    // Here userByLogin finds the user by nickname.
    StoredUser user = TestApp.servers().userByLogin(nickname);
    assertEquals(nickname + "@example.org", user.email());
    assertEquals("Ada Lovelace", user.firstName() + " " + user.lastName());
    // Stored as year-month-day with a 1-based, zero-padded month: the picked 5 appears as 05.
    assertEquals("1990-05-17", user.dateOfBirth());
    assertFalse(user.admitted());
    long waiting = TestApp.servers().users().stream().filter(u -> !u.admitted()).count();
    // The queue label uses the same place / waiting format as in OnboardingTest.
    assertEquals(user.queuePlace() + " / " + waiting,
        ((TextView) app.findViewById(R.id.queue_progress_info)).getText().toString());
  }

  @Test public void anInvitationCodeAtSignUpSkipsTheQueue() {
    String nickname = Screens.uniqueNickname("ida");
    PreLoginActivity app = form(nickname, 1990, 5, 17);
    // A code entered with the form admits the user at once, so the avatar picker shows instead of
    // the queue.
    type(app, R.id.login_input_invitation_code, TestApp.servers().newInvitationCode());
    click(app, R.id.success_button);

    Screens.awaitFragment(app, "TAG_PICKING_AVATAR");
    assertTrue(TestApp.servers().userByLogin(nickname).admitted());
  }

  @Test public void badInputsAreMarkedAsTypedAndNothingIsSent() {
    String nickname = Screens.uniqueNickname("bad");
    PreLoginActivity app = form(nickname, 1990, 5, 17);
    type(app, R.id.login_input_email, "ada.example.org");
    assertEquals(app.getString(R.string.input_validation_error_email), error(app, R.id.login_input_email));
    // Input made only of whitespace counts as empty.
    type(app, R.id.login_input_nickname, "  ");
    assertEquals(app.getString(R.string.input_validation_error_empty), error(app, R.id.login_input_nickname));
    type(app, R.id.login_input_password, "pix1");
    type(app, R.id.login_input_password_repeat, "pix1");
    // The too-short error is shown on the repeat input even though both passwords match.
    assertEquals(app.getString(R.string.registration_validation_error_passwords_too_short),
        error(app, R.id.login_input_password_repeat));
    // Changing only the first password makes the two differ.
    type(app, R.id.login_input_password, "pixels2");
    assertEquals(app.getString(R.string.registration_validation_error_passwords_dont_match),
        error(app, R.id.login_input_password_repeat));

    click(app, R.id.success_button);
    // With errors on the form the click sends nothing, so no user with this nickname exists.
    assertNull(TestApp.servers().userByLogin(nickname));
  }

  @Test public void theServersFieldErrorsShowOnTheirInputs() {
    // One submission gets three server errors: the taken e-mail, the taken nickname and a first
    // name longer than 30 characters.
    StoredUser taken = TestApp.newUser("Taken");
    PreLoginActivity app = form(taken.nickname(), 1990, 5, 17);
    type(app, R.id.login_input_email, taken.email());
    type(app, R.id.login_input_first_name, "Adaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
    click(app, R.id.success_button);

    // Waits only for the e-mail error, and then expects the other errors to be present as well.
    TestApp.await("field errors", () -> error(app, R.id.login_input_email) != null);
    assertEquals("A user with this e-mail already exists.", error(app, R.id.login_input_email));
    assertEquals("This nickname is already taken.", error(app, R.id.login_input_nickname));
    assertEquals("Ensure this field has no more than 30 characters.", error(app, R.id.login_input_first_name));
  }

  @Test public void underThirteenOffersTheDrawingScreenInstead() {
    String nickname = Screens.uniqueNickname("kid");
    // Thirteen years back plus one day gives someone who turns thirteen tomorrow.
    Calendar thirteenYearsAgoTomorrow = Calendar.getInstance();
    thirteenYearsAgoTomorrow.add(Calendar.YEAR, -13);
    thirteenYearsAgoTomorrow.add(Calendar.DAY_OF_MONTH, 1);
    PreLoginActivity app = form(nickname, thirteenYearsAgoTomorrow.get(Calendar.YEAR),
        thirteenYearsAgoTomorrow.get(Calendar.MONTH) + 1, thirteenYearsAgoTomorrow.get(Calendar.DAY_OF_MONTH));
    click(app, R.id.success_button);

    assertEquals(app.getString(R.string.dialog_not_old_enough_message), Screens.awaitAlertMessage());
    // The dialog's positive button leads to the drawing screen.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Screens.idle();
    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(DrawActivity.class.getName(), started.getComponent().getClassName());
    // Nothing was sent for the underage user.
    assertNull(TestApp.servers().userByLogin(nickname));
    // a day older is old enough: the thirteenth birthday itself counts
    thirteenYearsAgoTomorrow.add(Calendar.DAY_OF_MONTH, -1);
    // Checks the boundary on the utility directly rather than through the form.
    assertTrue(DateUtils.isOldEnough(thirteenYearsAgoTomorrow.getTime()));
  }
}
