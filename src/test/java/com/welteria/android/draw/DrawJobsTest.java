/*
 * Tests that drive DrawActivity through DrawScreen on a 32 x 32 grid of cells. They cover strokes
 * and undo, the brush size and colour pickers, inserting a pixelated photo, saving to the gallery,
 * uploading and forking artworks, and keeping work across recreation and process death. Each test
 * signs in a new stored user before building the screen from an intent. Results are checked cell
 * by cell, or as whole pixel arrays compared across the canvas, the preview, saved files and
 * images held by the stub backend (TestApp.servers()).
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;


import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.draw.ConfirmBackDialogFragment;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.photo.PixelatePhotoActivity;
import com.welteria.android.ui.subscription.SubscriptionDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredArtwork;
import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class DrawJobsTest {
  /**
   * The application Robolectric sets up for the running test, used to build intents and find
   * directories.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  private DrawScreen openSignedIn(Intent intent) {
    // A new user for every test, signed in before the activity is created.
    StoredUser user = TestApp.newUser("Drew");
    DrawScreen.signIn(user);
    return new DrawScreen(intent);
  }

  @Test public void touchesPaintCellsInBrushColourAndSizeAndThePreviewFollows() {
    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    screen.stroke(5, 5, 8, 5);

    // Default brush: black, 3 x 3 cells around each touched cell, along the whole stroke
    for (int x = 4; x <= 9; x++) {
      assertEquals(Color.BLACK, screen.cell(x, 4));
      assertEquals(Color.BLACK, screen.cell(x, 6));
    }
    // The stroke from (5,5) to (8,5) with a 3-cell brush reaches one cell beyond each end and
    // side: x 4..9 and y 4..6. So x 3, x 10 and y 7 are the first untouched cells.
    assertEquals(Color.TRANSPARENT, screen.cell(3, 5));
    assertEquals(Color.TRANSPARENT, screen.cell(10, 5));
    assertEquals(Color.TRANSPARENT, screen.cell(6, 7));
    // The preview must match the canvas pixel for pixel.
    assertArrayEquals(pixels(screen.canvas().getContent()), pixels(screen.preview()));
  }

  @Test public void undoTakesBackOneStrokePerPress() {
    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    // The single tap at (5,5) covers x 4..6, y 4..6. The line at y 6 covers y 5..7 and x 4..21.
    screen.stroke(5, 5);
    screen.stroke(5, 6, 20, 6);

    screen.tap(R.id.draw_toolbar_button_undo);
    assertEquals(Color.BLACK, screen.cell(5, 5));
    assertEquals(Color.BLACK, screen.cell(5, 6)); // the first stroke covered it before
    // Cells (5,7) and (15,6) belonged only to the second stroke, so one undo clears them.
    assertEquals(Color.TRANSPARENT, screen.cell(5, 7));
    assertEquals(Color.TRANSPARENT, screen.cell(15, 6));

    screen.tap(R.id.draw_toolbar_button_undo);
    // new int[32 * 32] is all zeros, which is Color.TRANSPARENT: both strokes are gone from the
    // canvas and the preview.
    assertArrayEquals(new int[32 * 32], pixels(screen.canvas().getContent()));
    assertArrayEquals(new int[32 * 32], pixels(screen.preview()));
    screen.tap(R.id.draw_toolbar_button_undo); // nothing left: no change, no crash
    assertArrayEquals(new int[32 * 32], pixels(screen.canvas().getContent()));
  }

  @Test public void brushSizePickerOffersSixSizesOneCheckedAndSmallSizesOnlyWhenPaid() {
    TestApp.bindServices();
    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    screen.tap(R.id.draw_toolbar_button_select_brush_size);
    // brushSizes(false) lists every size offered, and brushSizes(true) only the checked ones; the
    // default brush is 3.
    assertEquals(Arrays.asList(1, 2, 3, 4, 6, 8), screen.brushSizes(false));
    assertEquals(Arrays.asList(3), screen.brushSizes(true));

    screen.tapBrushSize(6);
    // Choosing another size moves the single check.
    assertEquals(Arrays.asList(6), screen.brushSizes(true));
    screen.tapBrushSize(1); // unpaid: the offer instead
    assertNotNull(screen.shown(SubscriptionDialogFragment.class));
    assertEquals(Arrays.asList(6), screen.brushSizes(true));

    screen.tapIn(DrawScreen.BRUSH_PICKER, R.id.brush_size_accept);
    assertNull(screen.fragment(DrawScreen.BRUSH_PICKER));
    screen.stroke(10, 10);
    // A size-6 brush tapped at (10,10) spans 8..13, two cells before the touched one and three
    // after. That is why (14,13) and (7,8) stay clear.
    assertEquals(Color.BLACK, screen.cell(8, 8));
    assertEquals(Color.BLACK, screen.cell(13, 13));
    assertEquals(Color.TRANSPARENT, screen.cell(14, 13));
    assertEquals(Color.TRANSPARENT, screen.cell(7, 8));
  }

  @Test public void colourPickerCoarseBarsGreyscaleRecentColoursEraseAndBuy() {
    TestApp.bindServices();
    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    assertEquals(Integer.valueOf(Color.BLACK), screen.toolbarColour());
    screen.tap(R.id.draw_toolbar_button_color);
    assertEquals(25, screen.bar(R.id.color_red_seek).getMax()); // coarse steps for unpaid users
    // The buy button is visible for an unpaid user.
    assertEquals(View.VISIBLE, screen.dialogView(DrawScreen.COLOR_PICKER, R.id.buy_button).getVisibility());

    // Greyscale: moving one bar moves all three
    screen.dialogView(DrawScreen.COLOR_PICKER, R.id.greyscale_checkbox).performClick();
    // One key step moves the green bar. barValue returns the shown number as text, and with
    // greyscale on, red and blue must show the same value.
    screen.press(R.id.color_green_seek, KeyEvent.KEYCODE_DPAD_RIGHT);
    String grey = screen.barValue(R.id.color_green_seek);
    assertEquals(grey, screen.barValue(R.id.color_red_seek));
    assertEquals(grey, screen.barValue(R.id.color_blue_seek));
    // The shown value is used directly as a 0..255 channel, not as the bar's 0..25 progress.
    int greyColour = Color.rgb(Integer.parseInt(grey), Integer.parseInt(grey), Integer.parseInt(grey));
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_accept_button);
    assertNull(screen.fragment(DrawScreen.COLOR_PICKER));
    assertEquals(Integer.valueOf(greyColour), screen.toolbarColour());
    screen.stroke(3, 3);
    assertEquals(greyColour, screen.cell(3, 3));

    // The picker opens at the brush colour; a second colour goes first among the recent ones
    screen.tap(R.id.draw_toolbar_button_color);
    assertEquals(grey, screen.barValue(R.id.color_red_seek));
    screen.press(R.id.color_red_seek, KeyEvent.KEYCODE_DPAD_RIGHT);
    // The test expects one coarse step on red to reach 255 from the grey value.
    int reddish = Color.rgb(255, Integer.parseInt(grey), Integer.parseInt(grey));
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_accept_button);
    assertEquals(Integer.valueOf(reddish), screen.toolbarColour());
    screen.tap(R.id.draw_toolbar_button_color);
    // Recent colours are newest first.
    assertEquals(Arrays.asList(reddish, greyColour), screen.recentColours().subList(0, 2));
    // Choosing a recent colour applies it and closes the picker without pressing accept.
    screen.tapRecent(1);
    assertNull(screen.fragment(DrawScreen.COLOR_PICKER));
    assertEquals(greyColour, screen.canvas().getBrushColor());
    assertEquals(Integer.valueOf(greyColour), screen.toolbarColour());

    // Erase: the toolbar shows the eraser and strokes clear cells
    screen.tap(R.id.draw_toolbar_button_color);
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.color_erase_button);
    // A null toolbar colour means the eraser is shown.
    assertNull(screen.toolbarColour());
    screen.stroke(3, 3);
    // The cell painted grey earlier is cleared by the eraser stroke.
    assertEquals(Color.TRANSPARENT, screen.cell(3, 3));

    // Buy opens the subscription offer
    screen.tap(R.id.draw_toolbar_button_color);
    screen.tapIn(DrawScreen.COLOR_PICKER, R.id.buy_button);
    assertNotNull(screen.shown(SubscriptionDialogFragment.class));
  }

  @Test public void pixelatedPhotoIsInsertedIntoTheDrawing() throws Exception {
    // A 64 x 32 photo, red on the left and blue on the right: its centred square is half each
    Bitmap photo = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.BLUE);
    for (int x = 0; x < 32; x++) {
      for (int y = 0; y < 32; y++) {
        photo.setPixel(x, y, Color.RED);
      }
    }
    // Written as PNG, so the quality argument has no effect and the colours survive exactly.
    File file = new File(context.getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    screen.tap(R.id.draw_toolbar_add_photo);
    // Adding a photo starts PixelatePhotoActivity for a result, and that activity in turn asks for
    // content. The test plays the picker by returning the file's Uri, then hands the pixelate
    // activity's result code and intent back to DrawActivity, as Android would.
    ShadowActivity.IntentForResult toPixelate = Shadows.shadowOf(screen.activity()).getNextStartedActivityForResult();
    assertEquals(PixelatePhotoActivity.class.getName(), toPixelate.intent.getComponent().getClassName());
    PixelatePhotoActivity pixelate = Robolectric.buildActivity(PixelatePhotoActivity.class, toPixelate.intent).setup().get();
    ShadowActivity.IntentForResult pick = Shadows.shadowOf(pixelate).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
    Shadows.shadowOf(pixelate).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    assertTrue(pixelate.isFinishing());
    Shadows.shadowOf(screen.activity()).receiveResult(toPixelate.intent,
        Shadows.shadowOf(pixelate).getResultCode(), Shadows.shadowOf(pixelate).getResultIntent());
    // Lets work posted by the result handling finish before cells are read.
    idle();

    // The centred 32 x 32 square spans photo x 16..47, where 16..31 are red and 32..47 are blue.
    // Fitted to 32 cells, that gives cells 0..15 red and 16..31 blue on every row.
    for (int y = 0; y < 32; y++) {
      assertEquals(Color.RED, screen.cell(0, y));
      assertEquals(Color.RED, screen.cell(15, y));
      assertEquals(Color.BLUE, screen.cell(16, y));
      assertEquals(Color.BLUE, screen.cell(31, y));
    }
  }

  @Test public void galleryTypeSavesAPngUnderPicturesAndSaysSo() {
    StoredUser waiting = TestApp.newUser("Quinn");
    TestApp.servers().enqueue(waiting.id());
    DrawScreen.signIn(waiting);
    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WelteRia");
    // listFiles returns null if the directory does not exist yet, which counts as no earlier
    // files.
    File[] before = dir.listFiles();
    DrawScreen screen = new DrawScreen(DrawActivity.createNewIntent(context));
    screen.stroke(1, 1, 1, 30);
    int[] drawn = pixels(screen.canvas().getContent());
    screen.save();

    List<File> files = Arrays.asList(dir.listFiles());
    assertEquals((before == null ? 0 : before.length) + 1, files.size());
    // The saved picture is the one file not present before.
    File png = files.stream().filter(f -> before == null || !Arrays.asList(before).contains(f)).findFirst().get();
    assertTrue(png.getName().endsWith(".png"));
    assertArrayEquals(drawn, pixels(BitmapFactory.decodeFile(png.getPath())));
    assertEquals(context.getString(R.string.notification_image_saved_to_gallery), ShadowToast.getTextOfLatestToast());
    // Saving to the gallery also closes the screen.
    assertTrue(screen.activity().isFinishing());
  }

  @Test public void uploadCreatesTheArtworkAndReturnsItAcrossARotation() {
    StoredUser user = TestApp.newUser("Uma");
    DrawScreen.signIn(user);
    DrawScreen screen = new DrawScreen(DrawActivity.createDraftIntent(context));
    screen.stroke(0, 0, 31, 31);
    int[] drawn = pixels(screen.canvas().getContent());
    screen.save();
    // The tags text " lines, black ," must reach the backend as ["lines", "black"]: split on
    // commas, trimmed, empty parts dropped. The true flag is checked as isPrivate below.
    screen.fillSaveDialog("Diagonal", " lines, black ,", true);
    screen.controller.recreate(); // the device turns while the upload runs
    // The artwork info is awaited from the recreated activity, so the upload's result must reach
    // the new instance.
    ArtworkInfo info = screen.awaitArtwork();

    StoredArtwork stored = TestApp.servers().artwork(info.id);
    assertEquals(user.id(), stored.authorId());
    assertEquals("Diagonal", stored.title());
    assertEquals(Arrays.asList("lines", "black"), stored.tags());
    assertEquals(32, stored.width());
    assertEquals(32, stored.height());
    assertTrue(stored.isPrivate());
    assertEquals(stored.url(), info.url);
    assertArrayEquals(drawn, pixels(TestApp.servers().artworkImage(info.id)));
  }

  @Test public void editingAnArtworkForksItWithTheNewImage() {
    StoredUser author = TestApp.newUser("Ann");
    DrawScreen.signIn(author);
    DrawScreen first = new DrawScreen(DrawActivity.createDraftIntent(context));
    first.stroke(2, 2, 2, 20);
    int[] originalPixels = pixels(first.canvas().getContent());
    first.save();
    first.fillSaveDialog("Stick", "wood, line", false);
    ArtworkInfo original = first.awaitArtwork();

    // A different user opens the artwork, so saving must create a fork rather than change the
    // original.
    DrawScreen.signIn(TestApp.newUser("Ed"));
    DrawScreen edit = new DrawScreen(DrawActivity.createEditIntent(context, original));
    // The image loads asynchronously, so the wait lasts until the canvas holds exactly the
    // original pixels.
    DrawScreen.await("artwork in the canvas", () -> {
      System.gc(); // the device collects garbage while the image loads
      return Arrays.equals(originalPixels, pixels(edit.canvas().getContent()));
    });
    edit.stroke(20, 2);
    int[] edited = pixels(edit.canvas().getContent());
    edit.save();
    // The save dialog opens filled with the original's title and tags.
    assertEquals("Stick", edit.saveField(R.id.save_title_view));
    assertEquals("wood, line", edit.saveField(R.id.save_tags_view));
    edit.dialogView("SAVE_DIALOG_TAG", R.id.save_button).performClick();
    ArtworkInfo fork = edit.awaitArtwork();

    StoredArtwork stored = TestApp.servers().artwork(fork.id);
    // The fork records the original's id as forkOffId.
    assertEquals(Long.valueOf(original.id), stored.forkOffId());
    assertEquals("Stick", stored.title());
    assertEquals(Arrays.asList("wood", "line"), stored.tags());
    assertArrayEquals(edited, pixels(TestApp.servers().artworkImage(fork.id)));
    assertArrayEquals(originalPixels, pixels(TestApp.servers().artworkImage(original.id))); // unchanged
  }

  @Test public void workInProgressSurvivesRecreationAndProcessDeathAndBackAsksFirst() {
    DrawScreen screen = openSignedIn(DrawActivity.createDraftIntent(context));
    screen.stroke(4, 4, 9, 4);
    int[] drawn = pixels(screen.canvas().getContent());
    screen.controller.recreate();
    // After an in-memory recreation the drawing is unchanged.
    assertArrayEquals(drawn, pixels(screen.canvas().getContent()));

    // The process dies in the background; Android re-creates the screen from its saved state
    Bundle state = new Bundle();
    // Full teardown with the state saved to a Bundle. The work-in-progress file is written
    // asynchronously, and decodeFile gives null while it is missing or unreadable, so the wait
    // retries until it matches the drawing.
    screen.controller.pause().saveInstanceState(state).stop().destroy();
    File wip = new File(context.getFilesDir(), "work_in_progress.png");
    TestApp.await("work in progress written", () -> {
      Bitmap written = BitmapFactory.decodeFile(wip.getPath());
      return written != null && Arrays.equals(drawn, pixels(written));
    });
    // A new activity built with the saved Bundle, as after process death, must show the same
    // cells.
    DrawScreen restored = new DrawScreen(DrawActivity.createDraftIntent(context), state);
    assertArrayEquals(drawn, pixels(restored.canvas().getContent()));

    restored.activity().onBackPressed();
    idle();
    // Back only shows the confirmation. The negative button keeps the screen, and only the
    // positive one finishes it.
    assertFalse(restored.activity().isFinishing());
    DrawScreen.clickDialogButton(restored.shown(ConfirmBackDialogFragment.class), DialogInterface.BUTTON_NEGATIVE);
    assertFalse(restored.activity().isFinishing());
    restored.activity().onBackPressed();
    idle();
    DrawScreen.clickDialogButton(restored.shown(ConfirmBackDialogFragment.class), DialogInterface.BUTTON_POSITIVE);
    assertTrue(restored.activity().isFinishing());
  }
}
