/*
 * Robolectric tests of ArtworkDetailsActivity against the shared backend. Each test signs up an
 * author and a viewer, creates artworks through Artworks, signs the viewer in, binds services, and
 * opens the screen with one of the activity's intent factories. The checks pair what the views
 * show with the backend's stored state, and, where a later tap depends on it, with the app's
 * cached ArtworkMeta. Screens.await and Screens.settle let the looper and background work catch up
 * before each assertion.
 */
package com.welteria.android.artworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.main.artworks.BrowseArtworksActivity;
import com.welteria.android.ui.main.artworks.BrowseMode;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.StoredUser;

/** The artwork details screen: what it shows and what can be done there. */
@RunWith(RobolectricTestRunner.class)
public class ArtworkDetailsTest {
  /**
   * This is the Robolectric application, used to build intents and read expected string resources.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void detailsShowTheArtworkWhichIsLikedFlaggedAndWhoseTagOpensBrowse() throws Exception {
    StoredUser author = TestApp.newUser("Ann");
    long id = Artworks.create(author, "Cat on a roof", "cat,roof");
    StoredUser me = Artworks.userWithAvatar("Ben");
    TestApp.signIn(me);
    TestApp.bindServices();
    // The screen is opened by id only, so title, author and tags have to arrive from the backend.
    Activity details = open(ArtworkDetailsActivity.createIntentForArtworkId(context, id, BrowseMode.BROWSE));
    TextView title = (TextView) details.getActionBar().getCustomView().findViewById(R.id.title_view);
    TextView subtitle = (TextView) details.getActionBar().getCustomView().findViewById(R.id.subtitle_view);
    TextView likes = (TextView) details.findViewById(R.id.artwork_favorites_count);
    TextView tags = (TextView) details.findViewById(R.id.artwork_tags_view);
    // The title appears only after loading, so it is awaited; the other texts are asserted once it
    // is there.
    Screens.await("details", () -> title.getText().toString().equals("Cat on a roof"));
    assertEquals("by " + author.nickname(), subtitle.getText().toString());
    assertEquals("Favorites: 0", likes.getText().toString());
    // Each tag is written as # and the tag followed by four spaces, the last one included.
    assertEquals("Tags: #cat    #roof    ", tags.getText().toString());
    ImageView image = (ImageView) details.findViewById(R.id.artwork_image_view);
    Screens.await("image", () -> image.getDrawable() != null);
    assertEquals(128, image.getDrawable().getIntrinsicWidth()); // 8 x 8 pixels, each drawn 16 x 16
    // The flag control is shown for someone else's artwork; the own-artwork test expects it
    // INVISIBLE.
    assertEquals(View.VISIBLE, details.findViewById(R.id.artwork_flag_progress_wrapper).getVisibility());
    // The viewer is not the author, so the menu has no delete item.
    assertNull(Shadows.shadowOf(details).getOptionsMenu().findItem(R.id.action_delete));

    ToggleButton like = (ToggleButton) details.findViewById(R.id.artwork_favorite_button);
    like.performClick();
    Screens.await("liked", () -> likes.getText().toString().equals("Favorites: 1"));
    assertTrue(TestApp.servers().artwork(id).likedBy().contains(me.id()));
    Screens.await("like synced", () -> meta(id).isFavorite); // what the next tap goes by
    assertTrue(like.isChecked());
    like.performClick();
    // The second tap unlikes. Both the count and the toggle have to change before the backend is
    // checked.
    Screens.await("unliked", () -> likes.getText().toString().equals("Favorites: 0") && !like.isChecked());
    assertFalse(TestApp.servers().artwork(id).likedBy().contains(me.id()));

    ToggleButton flag = (ToggleButton) details.findViewById(R.id.artwork_flag_button);
    flag.performClick();
    // No count is shown for flags, so the wait goes by the backend's flaggedBy set.
    Screens.await("flagged", () -> TestApp.servers().artwork(id).flaggedBy().contains(me.id()));
    Screens.await("flag synced", () -> meta(id).isFlagged);
    assertTrue(flag.isChecked());
    flag.performClick();
    Screens.await("unflagged", () -> !TestApp.servers().artwork(id).flaggedBy().contains(me.id()));
    Screens.await("unflag synced", () -> !meta(id).isFlagged);
    assertFalse(flag.isChecked());

    // The tags are ClickableSpans in written order, so for "cat,roof" index 1 is roof.
    ClickableSpan[] spans = ((Spanned) tags.getText()).getSpans(0, tags.length(), ClickableSpan.class);
    spans[1].onClick(tags);
    // Robolectric records a started activity instead of launching it, so the browse screen is
    // built by hand from this intent below.
    Intent browse = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
    assertEquals(BrowseArtworksActivity.class.getName(), browse.getComponent().getClassName());
    assertEquals("roof", BrowseArtworksActivity.getSearchTag(browse));
    BrowseArtworksActivity results = Robolectric.buildActivity(BrowseArtworksActivity.class, browse).setup().get();
    // The browse screen's visible tab must list this artwork among the results for the tag.
    Screens.await("tag results", () -> Screens.ids(Screens.artworks(
        BrowseArtworksTest.grid(Screens.visibleTab(results)))).contains(id));
  }

  @Test public void ownArtworkCannotBeFlaggedAndIsRemovedAfterConfirming() throws Exception {
    StoredUser me = Artworks.userWithAvatar("Ola");
    long id = Artworks.create(me, "Mine", "");
    TestApp.signIn(me);
    TestApp.bindServices();
    Activity details = open(ArtworkDetailsActivity.createIntentForArtworkId(context, id, BrowseMode.BROWSE));
    View flag = details.findViewById(R.id.artwork_flag_progress_wrapper);
    // INVISIBLE, unlike GONE, keeps the flag area's space in the layout.
    Screens.await("own artwork", () -> flag.getVisibility() == View.INVISIBLE);

    // performIdentifierAction returns true only when the item exists and is handled, so this also
    // proves that delete is offered for one's own artwork.
    assertTrue(Shadows.shadowOf(details).getOptionsMenu().performIdentifierAction(R.id.action_delete, 0));
    Screens.settle();
    // The negative button cancels, so the artwork stays on the backend and the screen stays open.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    Screens.settle();
    assertNotNull(TestApp.servers().artwork(id));
    assertFalse(details.isFinishing());
    Shadows.shadowOf(details).getOptionsMenu().performIdentifierAction(R.id.action_delete, 0);
    Screens.settle();
    // The positive button confirms. The screen finishes once the backend has deleted the artwork,
    // and the backend then returns null for the id.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Screens.await("removed", details::isFinishing);
    assertNull(TestApp.servers().artwork(id));
  }

  @Test public void artworkOpenedForTheAvatarBecomesTheAvatar() throws Exception {
    StoredUser author = TestApp.newUser("Eve");
    long id = Artworks.create(author, "Face", "");
    StoredUser me = Artworks.userWithAvatar("Max");
    TestApp.signIn(me);
    TestApp.bindServices();
    // createIntent never shows the use-as-avatar button; only createAvatarIntent offers it.
    Activity plain = open(ArtworkDetailsActivity.createIntent(context, artwork(id)));
    assertEquals(View.GONE, plain.findViewById(R.id.artwork_use_as_avatar).getVisibility());

    Activity details = open(ArtworkDetailsActivity.createAvatarIntent(context, artwork(id)));
    View useAsAvatar = details.findViewById(R.id.artwork_use_as_avatar);
    Screens.await("offered", () -> useAsAvatar.getVisibility() == View.VISIBLE);
    useAsAvatar.performClick();
    // Long.valueOf(id).equals compares boxed values, so a user without an avatar yields false
    // instead of a NullPointerException.
    Screens.await("avatar set", () -> Long.valueOf(id).equals(TestApp.servers().user(me.id()).avatarId()));
    Screens.await("no longer offered", () -> useAsAvatar.getVisibility() == View.GONE);
    assertEquals(context.getString(R.string.artwork_details_avatar_updated_message), ShadowToast.getTextOfLatestToast());
  }

  @Test public void editButtonForksTheArtworkInTheEditor() throws Exception {
    StoredUser author = TestApp.newUser("Gus");
    long id = Artworks.create(author, "Boat", "sea");
    TestApp.signIn(Artworks.userWithAvatar("Hal"));
    TestApp.bindServices();
    Activity details = open(ArtworkDetailsActivity.createIntentWithMode(context, artwork(id), BrowseMode.BROWSE));
    TextView edit = (TextView) details.findViewById(R.id.artwork_action_button);
    assertEquals(context.getString(R.string.artwork_action_edit), edit.getText().toString());
    // Loading is let finish before the tap.
    Screens.settle();
    edit.performClick();
    // The tap finishes the details screen right away and starts DrawActivity.
    assertTrue(details.isFinishing());
    Intent editor = Shadows.shadowOf(details).getNextStartedActivity();
    assertEquals(DrawActivity.class.getName(), editor.getComponent().getClassName());
    // The extras carry the source artwork's id, title and tags; the strategy value is checked
    // exactly as given.
    assertEquals(1, editor.getIntExtra("SAVE_STRATEGY_TYPE", -1));
    assertEquals(id, editor.getLongExtra("ARG_FORK_ARTWORK_ID", -1));
    assertEquals("Boat", editor.getStringExtra("ARG_FORK_ORIGINAL_TITLE"));
    assertEquals("sea", editor.getStringArrayExtra("ARG_FORK_ORIGINAL_TAGS")[0]);
  }

  @Test public void aFailedLikeIsShownAndUndoneAndAMissingArtworkClosesItsDetails() throws Exception {
    StoredUser author = TestApp.newUser("Kim");
    long id = Artworks.create(author, "Gone soon", "");
    TestApp.signIn(Artworks.userWithAvatar("Lou"));
    TestApp.bindServices();
    Activity details = open(ArtworkDetailsActivity.createIntentForArtworkId(context, id, BrowseMode.BROWSE));
    Artworks.call(author, "DELETE", "/artwork/" + id + "/", null); // its author removes it meanwhile
    ToggleButton like = (ToggleButton) details.findViewById(R.id.artwork_favorite_button);
    like.performClick();
    // The like request fails, and the backend's message is shown in a dialog.
    Screens.await("error shown", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    assertEquals("Not found.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    // The like is undone: the toggle is off and the count is back to 0.
    assertFalse(like.isChecked());
    assertEquals("Favorites: 0", ((TextView) details.findViewById(R.id.artwork_favorites_count)).getText().toString());
    assertFalse(details.isFinishing());

    // Opening the removed artwork by id finishes the new screen at once.
    assertTrue(open(ArtworkDetailsActivity.createIntentForArtworkId(context, id, BrowseMode.BROWSE)).isFinishing());
  }

  private static ArtworkRepository.ArtworkMeta meta(long id) {
    // Blocks for the first value that the repository emits for the artwork's meta.
    return WelteRiaApp.get(RuntimeEnvironment.getApplication()).graph().get(ArtworkRepository.class)
        .observeArtworkUserMeta(id).toBlocking().first();
  }

  private static Activity open(Intent intent) throws Exception {
    // setup runs create, start, postCreate, resume and visible; settle then lets the first loads
    // finish.
    Activity activity = Robolectric.buildActivity(ArtworkDetailsActivity.class, intent).setup().get();
    Screens.settle();
    return activity;
  }

  private static ArtworkInfo artwork(long id) {
    // Builds the id and stored url pair that the intent factories taking an ArtworkInfo expect.
    return new ArtworkInfo(id, TestApp.servers().artwork(id).url());
  }
}
