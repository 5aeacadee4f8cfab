/*
 * Helpers that act on Robolectric activities as a user would and that wait for asynchronous
 * results. The form inputs are InputWithSuccessIndicatorView wrappers, so input, type and error
 * all go through the inner EditText. click and pickDate run the main looper afterwards, so posted
 * work happens before any assertion, and the await helpers poll through TestApp.await for results
 * that come back from network calls.
 */
package com.welteria.android.login;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.facebook.Session;
import com.welteria.android.TestApp;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.login.view.InputWithSuccessIndicatorView;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What a user does on the screens: open the app, type, pick dates, click. */
final class Screens {
  /**
   * Shared by every test in the JVM, so repeated calls never repeat a suffix, for example ada_1
   * and then ada_2.
   */
  private static final AtomicInteger NAMES = new AtomicInteger();

  private Screens() {
  }

  /** A nickname no other test uses. */
  static String uniqueNickname(String prefix) {
    return prefix + "_" + NAMES.incrementAndGet();
  }

  /** The launcher, opened as the user opens the app (with no Facebook session left over). */
  static PreLoginActivity openApp() {
    // Called only for its effect, before the activity is built.
    TestApp.servers();
    Session.setActiveSession(null);
    return Robolectric.buildActivity(PreLoginActivity.class).setup().get();
  }

  static EditText input(Activity activity, int id) {
    // The cast fails if the id names any other kind of view.
    return ((InputWithSuccessIndicatorView) activity.findViewById(id)).getTextContentView();
  }

  static void type(Activity activity, int id, String text) {
    // Validation errors show right after typing, and SignUpTest relies on that without any click.
    input(activity, id).setText(text);
  }

  /** The message shown on the input, or null. */
  static String error(Activity activity, int id) {
    CharSequence error = input(activity, id).getError();
    return error == null ? null : error.toString();
  }

  static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    // Runs work the click handler posted to the main thread.
    idle();
  }

  /** Lets the main thread run what it was given. */
  static void idle() {
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks the date input and picks the date in its dialog (month 1-12). */
  static void pickDate(Activity activity, int id, int year, int month, int day) {
    input(activity, id).performClick();
    DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // DatePickerDialog months are 0-based, so month 3 is passed as 2.
    picker.updateDate(year, month - 1, day);
    // The positive button hands the date to the input.
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  /** Waits until the activity shows the fragment with this tag. */
  static void awaitFragment(FragmentActivity activity, String tag) {
    // A fragment that has been added but not yet resumed does not count.
    TestApp.await(tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null
        && activity.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
  }

  /** Waits until no progress dialog shows any more. */
  static void awaitIdle() {
    // Dismissed dialogs stay in getShownDialogs, so only progress dialogs still showing count.
    TestApp.await("progress dialog closed", () -> ShadowDialog.getShownDialogs().stream()
        .noneMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing()));
  }

  /** Waits for an alert with a message (an error) and returns the message. */
  static String awaitAlertMessage() {
    TestApp.await("alert shown", () -> {
      AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
      // Requires a message, so a dialog without one is not taken for the error.
      return alert != null && alert.isShowing() && Shadows.shadowOf(alert).getMessage() != null;
    });
    // Reads the latest alert again, so an alert shown after the wait ended would be the one
    // returned.
    return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
  }
}
