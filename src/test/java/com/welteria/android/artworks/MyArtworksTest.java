/*
 * Robolectric tests of the My artworks screen, opened through MainActivity's my-artworks intent.
 * They check its grid of the signed-in user's own artworks and the sticker count above it.
 * Artworks are made on the backend first, and the checks wait on the grid's adapter while
 * background loads land.
 */
package com.welteria.android.artworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.StoredUser;

/** My artworks: the count and grid of one's own artworks, kept in step with the server. */
@RunWith(RobolectricTestRunner.class)
public class MyArtworksTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void myArtworksShowsTheCountAndOwnArtworksNewestFirstKeptInStep() throws Exception {
    // The avatar artwork belongs to a Painter user, so it never counts among my own.
    StoredUser me = Artworks.userWithAvatar("Mo");
    long first = Artworks.create(me, "First", "");
    long second = Artworks.create(me, "Second", "");
    // Another user's artwork must stay out of the grid.
    Artworks.create(TestApp.newUser("Other"), "Not mine", "");
    TestApp.signIn(me);
    TestApp.bindServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        MainActivity.createMyArtworksIntent(context)).setup().get();
    AdapterView<?> grid = ((AdapterViewWrapper) main.findViewById(R.id.artwork_grid_wrapper)).getAdapterView();
    TextView count = (TextView) main.findViewById(R.id.artwork_count_view);
    Screens.await("my artworks", () -> Screens.artworks(grid).size() == 2);
    assertEquals(Arrays.asList(second, first), Screens.ids(Screens.artworks(grid)));
    // The count follows the grid: two own artworks, with Not mine and the avatar left out.
    assertEquals("2 stickers", count.getText().toString());

    // Drawn on another device; opening one of the artworks brings the new revision along
    long third = Artworks.create(me, "Third", "");
    // Position 1 is First, the older of the two. At this point the third artwork exists only on
    // the server.
    grid.performItemClick(grid.getChildAt(1), 1, 1);
    Intent details = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(first, ((ArtworkInfo) details.getSerializableExtra("ARTWORK")).id);
    // Opening the details is what brings the refresh. The grid and the count grow to three with
    // Third on top, and main stays open.
    Robolectric.buildActivity(ArtworkDetailsActivity.class, details).setup();
    Screens.await("kept in step", () -> Screens.artworks(grid).size() == 3);
    assertEquals(Arrays.asList(third, second, first), Screens.ids(Screens.artworks(grid)));
    assertEquals("3 stickers", count.getText().toString());
    assertFalse(main.isFinishing());
  }

  @Test public void withoutOwnArtworksTheCountIsZeroAndNoneFoundIsShown() throws Exception {
    TestApp.signIn(Artworks.userWithAvatar("Nan"));
    TestApp.bindServices();
    MainActivity main = Robolectric.buildActivity(MainActivity.class,
        MainActivity.createMyArtworksIntent(context)).setup().get();
    TextView count = (TextView) main.findViewById(R.id.artwork_count_view);
    // The count is awaited because it reads 0 stickers only once the load answers. The empty view
    // then shows the no-artworks text.
    Screens.await("count", () -> count.getText().toString().equals("0 stickers"));
    TextView empty = (TextView) main.findViewById(R.id.artwork_grid_wrapper).findViewById(R.id.empty);
    assertTrue(empty.isShown());
    assertEquals(context.getString(R.string.no_artworks_found), empty.getText().toString());
  }
}
