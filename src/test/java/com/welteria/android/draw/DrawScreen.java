/*
 * Drives DrawActivity the way a user would, for the rule tests. The constructor builds the
 * activity with an ActivityController and runs it up to resumed. Every action — touch strokes,
 * clicks, key presses, menu items — ends with idle(), so queued main-looper work has run before a
 * test asserts. The exception is fillSaveDialog, which leaves that to the caller. Dialogs are
 * found by fragment tag, so COLOR_PICKER, BRUSH_PICKER and "SAVE_DIALOG_TAG" must match the tags
 * the activity uses. Static helpers sign users in, including paid ones through the backend's
 * receipt endpoint, wait on conditions and copy bitmap pixels for comparison.
 */
package com.welteria.android.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.draw.view.BrushOptionView;
import com.welteria.android.ui.draw.view.DrawView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.StoredUser;

/** Drives the drawing screen as a user does: touches on the canvas, taps, dialogs. */
final class DrawScreen {
  /**
   * Left visible so tests can call recreate() to simulate a rotation.
   */
  final ActivityController<DrawActivity> controller;

  DrawScreen(Intent intent) {
    this(intent, null);
  }

  /** Opens the screen; with saved state, as Android does after the process was killed. */
  DrawScreen(Intent intent, Bundle savedState) {
    controller = Robolectric.buildActivity(DrawActivity.class, intent);
    if (savedState == null) {
      // setup() takes the activity through create, start, resume and making it visible. The Bundle
      // overload restores from saved state first.
      controller.setup();
    } else {
      controller.setup(savedState);
    }
    // Runs work posted during startup so the first test action sees a settled screen.
    idle();
  }

  DrawActivity activity() {
    return controller.get();
  }

  DrawView canvas() {
    return (DrawView) activity().findViewById(R.id.draw_view);
  }

  /**
   * Reads content pixel (x, y), with one content pixel standing for one grid cell.
   */
  int cell(int x, int y) {
    return canvas().getContent().getPixel(x, y);
  }

  /** One stroke through the centres of the given cells, as {x0, y0, x1, y1, ...}. */
  void stroke(int... cells) {
    DrawView view = canvas();
    // Cells are whole pixels. For example, if the view were 100 px wide with a GRID_SIZE of 32,
    // size is 3 and the leftover 4 px give an offset of 2 on each side.
    float size = (float) Math.floor(view.getWidth() / (float) DrawView.GRID_SIZE);
    float offset = (view.getWidth() - size * DrawView.GRID_SIZE) / 2;
    long down = SystemClock.uptimeMillis();
    // Runs one step past the last pair to send ACTION_UP. For cells {1, 1}: i=0 sends DOWN at (1,
    // 1), then i=2 sends UP at index min(2, 0)=0, the same cell. At least one x, y pair is needed,
    // or index -2 is read.
    for (int i = 0; i <= cells.length; i += 2) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN
          : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      int at = Math.min(i, cells.length - 2);
      // Event times only need to increase, so each event is offset from the down time by its loop
      // index.
      MotionEvent event = MotionEvent.obtain(down, down + i, action,
          offset + (cells[at] + 0.5f) * size, offset + (cells[at + 1] + 0.5f) * size, 0);
      view.dispatchTouchEvent(event);
      // obtain() takes the event from a pool, and recycle() returns it once dispatched.
      event.recycle();
    }
    idle();
  }

  void tap(int id) {
    activity().findViewById(id).performClick();
    idle();
  }

  <T extends Fragment> T fragment(String tag) {
    // Unchecked cast: a tag holding a fragment of another type fails with ClassCastException where
    // the caller assigns it.
    @SuppressWarnings("unchecked")
    T fragment = (T) activity().getSupportFragmentManager().findFragmentByTag(tag);
    return fragment;
  }

  /** The view of the shown dialog fragment with that tag. */
  View dialogView(String tag, int id) {
    DialogFragment dialog = fragment(tag);
    // getDialog() has no dialog for a fragment that is not shown, so this expects a dialog
    // currently displayed.
    return dialog.getDialog().findViewById(id);
  }

  /** Taps a view of the shown dialog fragment with that tag. */
  void tapIn(String tag, int id) {
    dialogView(tag, id).performClick();
    idle();
  }

  Bitmap preview() {
    return ((BitmapDrawable) ((ImageView) activity().findViewById(R.id.draw_toolbar_preview_view)).getDrawable()).getBitmap();
  }

  /** The dialog fragment of that type being shown, or null. */
  <T extends DialogFragment> T shown(Class<T> type) {
    for (Fragment f : activity().getSupportFragmentManager().getFragments()) {
      // Matches by type and also needs the dialog to be showing, so a hidden or dismissed instance
      // returns null.
      if (type.isInstance(f) && ((DialogFragment) f).getDialog().isShowing()) {
        return type.cast(f);
      }
    }
    return null;
  }

  // ---- colour picker ----

  static final String COLOR_PICKER = "PICKER_DIALOG";

  SeekBar bar(int channel) {
    // Each channel id names a row holding its own seek bar and value label, so the shared ids are
    // searched inside that row.
    return (SeekBar) dialogView(COLOR_PICKER, channel).findViewById(R.id.color_seek);
  }

  String barValue(int channel) {
    return ((TextView) dialogView(COLOR_PICKER, channel).findViewById(R.id.color_seek_value)).getText().toString();
  }

  /** Moves the bar as the user does with the arrow keys. */
  void press(int channel, int keyCode) {
    // A DPAD key moves the bar by its key step, as a hardware arrow would, and the value label
    // updates from the resulting change.
    bar(channel).onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    idle();
  }

  /** The colours of the recent-colour buttons shown, left to right. */
  List<Integer> recentColours() {
    ViewGroup row = (ViewGroup) dialogView(COLOR_PICKER, R.id.recent_color_view);
    List<Integer> colours = new ArrayList<>();
    for (int i = 0; i < row.getChildCount(); i++) {
      // Hidden buttons and children without an Integer tag, such as whatever sits between the
      // buttons, are skipped.
      if (row.getChildAt(i).getVisibility() == View.VISIBLE && row.getChildAt(i).getTag() instanceof Integer) {
        colours.add((Integer) row.getChildAt(i).getTag());
      }
    }
    return colours;
  }

  void tapRecent(int index) {
    ViewGroup row = (ViewGroup) dialogView(COLOR_PICKER, R.id.recent_color_view);
    // Buttons sit at odd child positions, so index 0 is child 1 and index 5 is child 11.
    row.getChildAt(1 + 2 * index).performClick();
    idle();
  }

  /** What the toolbar's colour button shows: the colour's swatch, or null for the eraser icon. */
  Integer toolbarColour() {
    // Index 1 of the compound drawables is the top one, above the button text.
    Drawable top = ((Button) activity().findViewById(R.id.draw_toolbar_button_color)).getCompoundDrawables()[1];
    if (top instanceof LayerDrawable) {
      // A colour is shown as a layered drawable whose first layer is the solid swatch.
      return ((ColorDrawable) ((LayerDrawable) top).getDrawable(0)).getColor();
    }
    Bitmap erase = BitmapFactory.decodeResource(activity().getResources(), R.drawable.ic_toolbar_erase);
    // Otherwise the top drawable must be exactly the eraser bitmap, compared pixel for pixel with
    // sameAs.
    assertTrue("eraser icon", ((BitmapDrawable) top).getBitmap().sameAs(erase));
    return null;
  }

  // ---- brush size picker ----

  static final String BRUSH_PICKER = "BRUSH_SIZE_DIALOG";
  /**
   * The six option views of the brush dialog, in the order brushSizes reports them.
   */
  static final int[] BRUSH_OPTIONS = {R.id.brush_option_very_small, R.id.brush_option_small,
      R.id.brush_option_medium, R.id.brush_option_large, R.id.brush_option_very_large, R.id.brush_option_massive};

  /** The sizes of the options, and which of them are checked. */
  List<Integer> brushSizes(boolean checkedOnly) {
    List<Integer> sizes = new ArrayList<>();
    for (int id : BRUSH_OPTIONS) {
      BrushOptionView option = (BrushOptionView) dialogView(BRUSH_PICKER, id);
      if (!checkedOnly || ((CheckBox) option.findViewById(R.id.brush_option_checkbox)).isChecked()) {
        sizes.add(option.getSize());
      }
    }
    return sizes;
  }

  void tapBrushSize(int size) {
    for (int id : BRUSH_OPTIONS) {
      BrushOptionView option = (BrushOptionView) dialogView(BRUSH_PICKER, id);
      if (option.getSize() == size) {
        // Clicks the checkbox of every option with that size, and nothing if no option matches.
        option.findViewById(R.id.brush_option_checkbox).performClick();
      }
    }
    idle();
  }

  // ---- saving ----

  void save() {
    // Saves through the options menu item, as the toolbar's save action would.
    Shadows.shadowOf(activity()).getOptionsMenu().performIdentifierAction(R.id.action_save, 0);
    idle();
  }

  /** Fills in the shown save dialog and taps its Save button. */
  void fillSaveDialog(String title, String tags, boolean isPrivate) {
    ((EditText) dialogView("SAVE_DIALOG_TAG", R.id.save_title_view)).setText(title);
    ((EditText) dialogView("SAVE_DIALOG_TAG", R.id.save_tags_view)).setText(tags);
    if (isPrivate) {
      dialogView("SAVE_DIALOG_TAG", R.id.save_private_checkbox).performClick();
    }
    // No idle here, so a caller can still catch the progress dialog before the upload result is
    // processed.
    dialogView("SAVE_DIALOG_TAG", R.id.save_button).performClick();
  }

  /** Waits for the screen to finish with an artwork and returns it. */
  ArtworkInfo awaitArtwork() {
    // Polls until the activity finishes, which happens only after a successful save.
    TestApp.await("draw screen finished", () -> activity().isFinishing());
    Intent result = Shadows.shadowOf(activity()).getResultIntent();
    assertEquals(android.app.Activity.RESULT_OK, Shadows.shadowOf(activity()).getResultCode());
    // The saved artwork travels back as a serializable extra of the OK result.
    return (ArtworkInfo) result.getSerializableExtra("RESULT_ARTWORK_INFO");
  }

  static void clickDialogButton(DialogFragment dialog, int which) {
    ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
    idle();
  }

  String saveField(int id) {
    return ((EditText) dialogView("SAVE_DIALOG_TAG", id)).getText().toString();
  }

  static int[] pixels(byte[] png) {
    // Decodes PNG bytes to a bitmap, then copies its pixels like the Bitmap overload.
    return pixels(BitmapFactory.decodeByteArray(png, 0, png.length));
  }

  /** As TestApp.await, and lets the clock run, for work that waits for it (Picasso batches its results). */
  static void await(String what, Callable<Boolean> condition) {
    TestApp.await(what, () -> {
      // Advances the main looper clock by 50 ms on each poll, so delayed callbacks can fire before
      // the condition is checked again.
      Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      return condition.call();
    });
  }

  static void idle() {
    // Runs only tasks already due, without moving the clock.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
  }

  /** Copies the bitmap's pixels for comparing. */
  static int[] pixels(Bitmap bitmap) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    // A stride equal to the width packs rows back to back, so two bitmaps of equal size compare
    // element by element.
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return pixels;
  }

  /** Signs the user in and waits until the app holds that user's profile. */
  static void signIn(StoredUser user) {
    TestApp.signIn(user);
    UserProfileRepository profiles = TestApp.get(UserProfileRepository.class);
    // Waits for the loaded profile's id to match, so a screen opened next cannot see the
    // previously signed-in user.
    TestApp.await("profile of " + user.nickname(), () -> profiles.getUserData().profile.getId() == user.id());
  }

  /**
   * Signs the user in as a paid subscriber the way the server makes one: a purchase the store
   * was paid for is registered with the backend's receipt endpoint, and the app then receives
   * the profile, with its subscription_expires, as the server sends it on login.
   */
  static void signInPaid(StoredUser user) throws Exception {
    // A token unique to each user, so purchases from other tests never collide.
    String purchase = "draw-purchase-" + user.id();
    // The backend must know the purchase as paid before the receipt is posted, or the receipt
    // would not be accepted.
    TestApp.servers().markPurchasePaid(purchase);
    HttpURLConnection receipt = (HttpURLConnection) new URL(
        TestApp.servers().baseUrl() + "/store/android/receipt/").openConnection();
    receipt.setRequestMethod("POST");
    receipt.setDoOutput(true);
    // Authenticates as this user with the token the backend stored for them.
    receipt.setRequestProperty("Authorization", "Token " + TestApp.servers().user(user.id()).token());
    receipt.setRequestProperty("Content-Type", "application/json");
    // Closing the stream finishes the request body before the response is read.
    try (OutputStream out = receipt.getOutputStream()) {
      out.write(("{\"token\":\"" + purchase + "\",\"product_id\":\"welteria_subscription_1_month\"}")
          .getBytes(StandardCharsets.UTF_8));
    }
    // Reading the response code sends the request and waits for the backend's answer.
    assertEquals(200, receipt.getResponseCode());
    // Signing in after the receipt means the profile sent on login already carries the
    // subscription expiry checked below.
    signIn(user);
    assertNotNull(TestApp.get(UserProfileRepository.class).getUserData().profile.subscriptionExpires);
  }
}
