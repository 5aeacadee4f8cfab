/*
 * Checks the drawing screen's rules from the outside: paid-only brush sizes and fine colour steps,
 * save-dialog validation and cancel, a refused upload, pickers that survive a rotation, recent
 * colours, sign-out, an uncreatable gallery folder and a cancelled photo import. Each test signs
 * in a fresh user on the test backend, then opens DrawActivity with an intent through DrawScreen.
 * It drives the screen with taps, strokes and key presses. It then asserts on canvas pixels,
 * dialog views, the activity's finishing state or the artworks the backend stored.
 */
package com.welteria.android.draw;

import static com.welteria.android.draw.DrawScreen.idle;
import static com.welteria.android.draw.DrawScreen.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.photo.PixelatePhotoActivity;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class DrawRulesTest {
  /**
   * Application context, used to build the draw intents and to read strings and the cache
   * directory.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Signs in before building the activity, so the screen starts with this user's profile already
   * loaded rather than the previous test's.
   */
  private DrawScreen draft(StoredUser user) {
    DrawScreen.signIn(user);
    return new DrawScreen(DrawActivity.createDraftIntent(context));
  }

  /**
   * Counts the backend's stored artworks whose author is this user, so a test can prove that
   * nothing was uploaded.
   */
  private long artworksBy(StoredUser user) {
    return TestApp.servers().artworks().stream().filter(a -> a.authorId() == user.id()).count();
  }

  @Test public void paidUsersGetTheSmallBrushesAndFineColourStepsWithoutABuyButton() throws Exception {
    StoredUser user = TestApp.newUser("Pat");
    DrawScreen.signInPaid(user);
    DrawScreen screen = new DrawScreen(DrawActivity.createDraftIntent(context));

    screen.tap(R.id.draw_toolbar_button_select_brush_size);
    screen.tapBrushSize(1);
    assertNull(screen.shown(SubscriptionDialogFragment.class));
    // brushSizes(true) lists only checked options, so a single-element list means tapping size 1
    // left exactly one option checked.
    assertEquals(Arrays.asList(1), screen.brushSizes(true));
    screen.tapIn(DrawScreen.BRUSH_PICKER, R.id.brush_size_accept);
    // With size 1 a stroke through cell (10, 10) must paint only that cell, so the neighbours at x
    // 9 and 11 stay transparent.
    screen.stroke(10, 10);
    assertEquals(Color.BLACK, screen.cell(10, 10));
    assertEquals(Color.TRANSPARENT, screen.cell(11, 10));
    assertEquals(Color.TRANSPARENT, screen.cell(9, 10));

    screen.tap(R.id.draw_toolbar_button_color);
    // A paid user's colour bars run 0 to 255, where the free user in the rotation test gets a
    // maximum of 25.
    assertEquals(255, screen.bar(R.id.color_red_seek).getMax());
    assertEquals(View.GONE, screen.dialogView(DrawScreen.COLOR_PICKER, R.id.buy_button).getVisibility());
  }

  @Test public void saveDialogNeedsATitleAndCancelCreatesNothing() {
    StoredUser user = TestApp.newUser("Tia");
    DrawScreen screen = draft(user);
    screen.stroke(1, 1);
    screen.save();
    screen.fillSaveDialog("", "no, title", false);
    // fillSaveDialog does not idle, so the validation result has to be run here before the title's
    // error is read.
    idle();
    EditText title = (EditText) screen.dialogView("SAVE_DIALOG_TAG", R.id.save_title_view);
    assertNotNull(title.getError());
    assertFalse(screen.activity().isFinishing());

    screen.tapIn("SAVE_DIALOG_TAG", R.id.cancel_button);
    assertNull(screen.fragment("SAVE_DIALOG_TAG"));
    assertFalse(screen.activity().isFinishing());
    // Checks that cancelling removed the fragment cleanly enough for the same tag to be added
    // again.
    screen.save(); // a new dialog after a cancelled one
    assertTrue(screen.fragment("SAVE_DIALOG_TAG").isAdded());
    // Neither the empty-title attempt nor the cancel may have reached the backend.
    assertEquals(0, artworksBy(user));
  }

  @Test public void refusedUploadLeavesTheDrawingToSaveAgain() {
    StoredUser user = TestApp.newUser("Rex");
    DrawScreen screen = draft(user);
    screen.stroke(1, 1);
    int[] drawn = pixels(screen.canvas().getContent());
    screen.save();
    // 101 characters is one more than the limit noted below, so the backend refuses the upload.
    char[] longTitle = new char[101];
    Arrays.fill(longTitle, 'a');
    screen.fillSaveDialog(new String(longTitle), "", false); // the server takes at most 100
    // Read right after the Save tap without idling, so the latest dialog is still the upload's
    // progress dialog.
    Dialog progress = ShadowDialog.getLatestDialog();
    assertTrue(progress instanceof ProgressDialog && progress.isShowing());
    // DrawScreen.await moves the clock 50 ms per poll until the progress dialog is dismissed by
    // the refusal.
    DrawScreen.await("upload refused", () -> !progress.isShowing());
    assertFalse(screen.activity().isFinishing());
    // The refused upload must leave the canvas pixel for pixel as it was before saving.
    assertArrayEquals(drawn, pixels(screen.canvas().getContent()));

    screen.save();
    screen.fillSaveDialog("Dot", "", false);
    // The second save with a valid title finishes the screen, and its returned artwork id must
    // resolve on the backend to that title.
    assertEquals("Dot", TestApp.servers().artwork(screen.awaitArtwork().id).title());
  }

  @Test public void pickersOpenDuringARotationStillApplyTheirChoice() {
    DrawScreen screen = draft(TestApp.newUser("Rota"));
    screen.tap(R.id.draw_toolbar_button_color);
    screen.press(R.id.color_red_seek, KeyEvent.KEYCODE_DPAD_RIGHT);
    String red = screen.barValue(R.id.color_red_seek);
    // Recreating the activity with the colour picker open must restore both the bar's range and
    // its value.
    screen.controller.recreate();
    idle();
    // This user is not paid, so the bar stays on its coarse range of 25 after the rotation.
    assertEquals(25, screen.bar(R.id.color_red_seek).getMax()); // still coarse
    assertEquals(red, screen.barValue(R.id.color_red_seek));
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_accept_button);
    assertEquals(Color.rgb(Integer.parseInt(red), 0, 0), screen.canvas().getBrushColor());

    screen.tap(R.id.draw_toolbar_button_select_brush_size);
    screen.controller.recreate();
    idle();
    screen.tapBrushSize(8);
    screen.tapIn(DrawScreen.BRUSH_PICKER, R.id.brush_size_accept);
    assertEquals(8, screen.canvas().getBrushSize());
    // The colour accepted before the second rotation is still on the brush, so the toolbar shows
    // its swatch rather than the eraser icon.
    assertEquals(Integer.valueOf(Color.rgb(Integer.parseInt(red), 0, 0)), screen.toolbarColour());
  }

  @Test public void recentColoursKeepTheSixNewestNewestFirst() {
    DrawScreen screen = draft(TestApp.newUser("Remy"));
    int[] channels = {R.id.color_red_seek, R.id.color_green_seek, R.id.color_blue_seek};
    List<Integer> picked = new ArrayList<>();
    // Each pass nudges one channel from the current colour: red, green, blue, red, green, blue to
    // the right, then red to the left on the seventh pass. This gives seven colours that the next
    // assertion requires to be distinct.
    for (int i = 0; i < 7; i++) {
      screen.tap(R.id.draw_toolbar_button_color);
      screen.press(channels[i % 3], i < 6 ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT);
      picked.add(Color.rgb(Integer.parseInt(screen.barValue(R.id.color_red_seek)),
          Integer.parseInt(screen.barValue(R.id.color_green_seek)), Integer.parseInt(screen.barValue(R.id.color_blue_seek))));
      screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_accept_button);
    }
    assertEquals(7, picked.stream().distinct().count());
    // After reversing, index 0 is the newest pick, so the first six are what the row should show
    // and the very first pick is dropped.
    Collections.reverse(picked);
    screen.tap(R.id.draw_toolbar_button_color);
    assertEquals(picked.subList(0, 6), screen.recentColours());

    // The sixth shown colour, picked.get(5), moves to the front while the other five keep their
    // order behind it.
    screen.tapRecent(5); // the oldest shown goes first again
    screen.tap(R.id.draw_toolbar_button_color);
    assertEquals(picked.get(5), screen.recentColours().get(0));
    assertEquals(picked.subList(0, 5), screen.recentColours().subList(1, 6));
  }

  @Test public void signingOutForgetsTheRecentColours() {
    DrawScreen screen = draft(TestApp.newUser("Pia"));
    screen.tap(R.id.draw_toolbar_button_color);
    screen.press(R.id.color_red_seek, KeyEvent.KEYCODE_DPAD_RIGHT);
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_accept_button);
    screen.tap(R.id.draw_toolbar_button_color);
    assertEquals(1, screen.recentColours().size());

    // Signs out through the app's own supervisor rather than the test helper, so the app's
    // sign-out path is the one clearing the colours.
    TestApp.get(UserStateSupervisor.class).signOut();
    DrawScreen next = draft(TestApp.newUser("Uno"));
    next.tap(R.id.draw_toolbar_button_color);
    assertEquals(Collections.emptyList(), next.recentColours());
  }

  @Test public void aGalleryFolderThatCannotBeMadeIsReportedAndTheDrawingStays() throws Exception {
    StoredUser waiting = TestApp.newUser("Gus");
    TestApp.servers().enqueue(waiting.id());
    DrawScreen.signIn(waiting);
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    // The public Pictures directory must exist before a file can be created inside it.
    assertTrue(pictures.isDirectory() || pictures.mkdirs());
    // createNewFile returns false if the name already exists, so this also requires that nothing
    // was left there. The plain file then blocks the gallery folder from being made.
    assertTrue(new File(pictures, "WelteRia").createNewFile()); // a file where the folder goes
    DrawScreen screen = new DrawScreen(DrawActivity.createNewIntent(context));
    screen.stroke(1, 1);
    screen.save();
    // The failure surfaces as an alert with the generic unknown-error text, and the activity stays
    // open.
    assertEquals(context.getString(R.string.error_unknown), Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    assertFalse(screen.activity().isFinishing());
  }

  @Test public void cancelledOrUnreadablePhotoLeavesTheDrawingAsItWas() {
    DrawScreen screen = draft(TestApp.newUser("Cal"));
    screen.stroke(2, 2);
    int[] drawn = pixels(screen.canvas().getContent());
    File missing = new File(context.getCacheDir(), "gone.png");
    // Two cases: a null result for a cancelled pick, and an OK result pointing at a file that was
    // never created.
    for (Intent picked : new Intent[] {null, new Intent().setData(Uri.fromFile(missing))}) {
      screen.tap(R.id.draw_toolbar_add_photo);
      ShadowActivity.IntentForResult toPixelate = Shadows.shadowOf(screen.activity()).getNextStartedActivityForResult();
      // Builds the photo activity from the intent the draw screen started, because it is not
      // launched on its own here.
      PixelatePhotoActivity pixelate = Robolectric.buildActivity(PixelatePhotoActivity.class, toPixelate.intent).setup().get();
      ShadowActivity.IntentForResult pick = Shadows.shadowOf(pixelate).getNextStartedActivityForResult();
      Shadows.shadowOf(pixelate).receiveResult(pick.intent,
          picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
      // The photo screen must give up with RESULT_CANCELED in both cases.
      assertTrue(pixelate.isFinishing());
      assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(pixelate).getResultCode());
      // Hands the photo screen's result back to the draw screen, because the two activities are
      // driven separately.
      Shadows.shadowOf(screen.activity()).receiveResult(toPixelate.intent,
          Shadows.shadowOf(pixelate).getResultCode(), Shadows.shadowOf(pixelate).getResultIntent());
      idle();
      // Neither a cancelled nor an unreadable photo may change the canvas.
      assertArrayEquals(drawn, pixels(screen.canvas().getContent()));
    }
  }
}
