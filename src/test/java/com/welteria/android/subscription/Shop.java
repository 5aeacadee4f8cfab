/*
 * Shared steps for the subscription and push tests. All state lives in Robolectric: services the
 * app started wait in the shadow application's queue until runStarted or wasStarted takes them
 * off, and main-looper work runs only when idle drains it, so callers idle after a tap before
 * reading the screen. The picker and offer helpers find their dialogs by fragment tag and read
 * views inside them. products waits for the offer's list to fill and renders each row as text, and
 * buy reuses it to pick a row by title.
 */
package com.welteria.android.subscription;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.login.Rest;
import com.welteria.android.ui.draw.view.BrushOptionView;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.StoredUser;

/** Steps of the subscription and push tests: a user at the main screen, the offer, started services. */
public final class Shop {
  /**
   * The six brush-size views; brushOption scans them and matches on each view's getSize, not on
   * its position here.
   */
  private static final int[] BRUSH_OPTIONS = {R.id.brush_option_very_small, R.id.brush_option_small,
      R.id.brush_option_medium, R.id.brush_option_large, R.id.brush_option_very_large, R.id.brush_option_massive};

  private Shop() {
  }

  /** A new user with an avatar (so the main screen stays open), signed in, services bound. */
  public static StoredUser signedIn(String name) {
    StoredUser user = TestApp.newUser(name);
    Rest.giveAvatar(user);
    TestApp.signIn(user);
    UserProfileRepository profiles = TestApp.get(UserProfileRepository.class);
    // Waits until the profile repository holds this user's profile, so later steps do not act on
    // an earlier or empty profile.
    TestApp.await("profile of " + user.nickname(), () -> profiles.getUserData().profile.getId() == user.id());
    TestApp.bindServices();
    return user;
  }

  /**
   * Runs the next service the app started of that type through the real service, as Android does
   * (an IntentService on its worker thread), and waits until it has stopped itself.
   */
  public static void runStarted(Class<? extends Service> type) {
    Intent started;
    // Takes intents off the started-service queue, dropping those of other types, until one of the
    // wanted type appears; an empty queue fails the test, and dropped intents are gone for later
    // calls.
    do {
      started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      if (started == null) {
        fail(type.getSimpleName() + " was not started");
      }
    } while (!type.getName().equals(started.getComponent().getClassName()));
    // Creates the service and calls onStartCommand with flags 0 and start id 1, as Android would
    // for a first start.
    Service service = Robolectric.buildService(type, started).create().startCommand(0, 1).get();
    // Waits for the service to call stopSelf; for an IntentService that comes once its work on the
    // worker thread is done.
    TestApp.await(type.getSimpleName() + " done", () -> Shadows.shadowOf(service).isStoppedBySelf());
  }

  /** Whether the app has started a service of that type that no one ran yet. */
  public static boolean wasStarted(Class<? extends Service> type) {
    Intent started;
    // Consumes the queue as it searches: a true answer leaves later entries queued, a false one
    // leaves the queue empty.
    while ((started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
      if (type.getName().equals(started.getComponent().getClassName())) {
        return true;
      }
    }
    return false;
  }

  static void idle() {
    // Runs every task posted to the main looper now, since Robolectric otherwise holds them back.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  static void tap(FragmentActivity activity, int id) {
    activity.findViewById(id).performClick();
    idle();
  }

  /** The brush-size option of that size in the open brush picker. */
  static CheckBox brushOption(FragmentActivity draw, int size) {
    DialogFragment picker = (DialogFragment) draw.getSupportFragmentManager().findFragmentByTag("BRUSH_SIZE_DIALOG");
    for (int id : BRUSH_OPTIONS) {
      BrushOptionView option = (BrushOptionView) picker.getDialog().findViewById(id);
      // Picks the option by its size value, e.g. size 1 returns that option's checkbox wherever it
      // sits in the list.
      if (option.getSize() == size) {
        return (CheckBox) option.findViewById(R.id.brush_option_checkbox);
      }
    }
    // No brush option in the picker has the asked size.
    throw new AssertionError("no brush size " + size);
  }

  /** The red bar of the open colour picker (its max: 25 coarse steps, 255 fine). */
  static SeekBar redBar(FragmentActivity draw) {
    DialogFragment picker = (DialogFragment) draw.getSupportFragmentManager().findFragmentByTag("PICKER_DIALOG");
    // The red bar is the color_seek view nested inside the color_red_seek view.
    return (SeekBar) picker.getDialog().findViewById(R.id.color_red_seek).findViewById(R.id.color_seek);
  }

  /** The colour picker's buy button. */
  static android.view.View buyButton(FragmentActivity draw) {
    DialogFragment picker = (DialogFragment) draw.getSupportFragmentManager().findFragmentByTag("PICKER_DIALOG");
    return picker.getDialog().findViewById(R.id.buy_button);
  }

  /** The subscription offer on screen, or null. */
  static SubscriptionDialogFragment offer(FragmentActivity activity) {
    for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
      // Only a fragment whose dialog exists and is showing counts, so a dismissed offer makes this
      // return null.
      if (f instanceof SubscriptionDialogFragment && ((DialogFragment) f).getDialog() != null
          && ((DialogFragment) f).getDialog().isShowing()) {
        return (SubscriptionDialogFragment) f;
      }
    }
    return null;
  }

  /** The offer's rows once listed, as "title | price". */
  static List<String> products(SubscriptionDialogFragment offer) {
    assertNotNull("offer shown", offer);
    ListView list = (ListView) offer.getDialog().findViewById(R.id.content);
    // Waits until the adapter has rows, as they may be listed only after the dialog is already on
    // screen.
    TestApp.await("products listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
    List<String> rows = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      android.view.View row = list.getAdapter().getView(i, null, list);
      // Joins each row's two texts, e.g. title "welteria_subscription_1_month" and an empty price
      // give "welteria_subscription_1_month | ".
      rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " | "
          + ((TextView) row.findViewById(android.R.id.text2)).getText());
    }
    return rows;
  }

  /** Taps the offer's row whose title starts so. */
  static void buy(SubscriptionDialogFragment offer, String title) {
    List<String> rows = products(offer);
    ListView list = (ListView) offer.getDialog().findViewById(R.id.content);
    for (int i = 0; i < rows.size(); i++) {
      // Matching on the title plus " |" keeps one title from also matching a longer one that
      // merely starts with it.
      if (rows.get(i).startsWith(title + " |")) {
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        return;
      }
    }
    // The failure message lists every offered row, to show what was there instead.
    fail(title + " not offered in " + rows);
  }
}
