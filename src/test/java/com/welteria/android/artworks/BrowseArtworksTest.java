/*
 * Robolectric tests of the artwork browse screens against the stub servers. They cover the Popular
 * and Friends tabs reached from the main screen's drawer, the Search tab, and the PICK mode that
 * hands an artwork back. Each test first builds backend data through Artworks, signs in a user who
 * has an avatar and binds the services. It then drives the views through Screens and reads the
 * grids' adapters. clickTab and grid find the tab strip and a tab's grid for all the tests.
 */
package com.welteria.android.artworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.etsy.android.grid.StaggeredGridView;
import com.welteria.android.TestApp;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.ui.main.artworks.BrowseArtworksActivity;
import com.welteria.android.ui.main.artworks.BrowseMode;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.welteria.android.xmpp.XMPPService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import rx.Observable;
import stubs.backend.StoredUser;

/**
 * Browsing (Popular and Friends tabs) from the main screen's menu, searching, and picking an
 * artwork for a chat in the browse screen of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseArtworksTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test public void popularAndFriendsTabsPageInAsTheGridScrollsAndATapOpensTheDetails() throws Exception {
    StoredUser stranger = TestApp.newUser("Stan");
    // Sixteen public artworks make Popular long enough to need many pages of 2.
    for (int i = 0; i < 16; i++) {
      Artworks.create(stranger, "Popular " + i, "popular");
    }
    StoredUser friend = TestApp.newUser("Flo");
    long older = Artworks.create(friend, "Older", "");
    long newer = Artworks.create(friend, "Newer", "");
    TestApp.signIn(Artworks.userWithAvatar("Bo"));
    XMPPService xmpp = TestApp.bindServices();
    // The friend is invited over XMPP, and the test waits until the roster lists them, so the
    // Friends tab has a friend whose two artworks it can show.
    new XMPPInvitationSender(new XMPPCommandQueueProvider(Observable.just(xmpp)),
        TestApp.get(IncomingInvitesStore.class)).sendInvitation(friend.jid(), friend.nickname());
    FriendRepository friends = TestApp.get(FriendRepository.class);
    TestApp.await("friend on the roster", () -> !friends.getFriends().toBlocking().first().isEmpty());
    // Pages hold two artworks from here on. The finally block sets 20 back even when an assertion
    // fails, so later tests get full pages.
    TestApp.servers().setPageSize(2);
    try {
      MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
      Screens.chooseInMenu(activity, R.string.menu_item_stickers_browse);
      Screens.settle();
      StaggeredGridView popular = grid(Screens.visibleTab(activity));
      Screens.settle();
      // The expected total is every public artwork with an uploaded picture that the stub holds,
      // not just this test's 16 and 2, because the Portrait avatars are public too.
      long listed = TestApp.servers().artworks().stream().filter(a -> !a.isPrivate() && !a.url().isEmpty()).count();
      int shown = Screens.artworks(popular).size();
      // Shown must be at least two pages but not all of them. With 19 or more listed (16, 2 and
      // Bo's Portrait) and pages of 2, the first screen must have loaded page by page and left
      // some pages unloaded.
      assertTrue(shown + " of " + listed, shown >= 4 && shown < listed);
      // Up to 60 drags, each followed by half a second of settling, stop as soon as the grid holds
      // every listed artwork.
      for (int i = 0; i < 60 && Screens.artworks(popular).size() < listed; i++) {
        Screens.dragUp(popular);
      }
      // Distinct ids must reach listed. If paging stalled, the 60 drags run out and the shortfall
      // shows up here.
      assertEquals(listed, new HashSet<Long>(Screens.ids(Screens.artworks(popular))).size());
      assertEquals(listed, popular.getCount()); // no duplicates, and no loading footer at the end

      clickTab(activity, 1);
      Screens.settle();
      StaggeredGridView friendsGrid = grid(Screens.visibleTab(activity));
      // Only the friend's two artworks appear, newest first, because Newer was created after
      // Older.
      assertEquals(Arrays.asList(newer, older), Screens.ids(Screens.artworks(friendsGrid)));

      friendsGrid.performItemClick(friendsGrid.getChildAt(0), 0, 0);
      // The tap starts ArtworkDetailsActivity with the tapped ArtworkInfo serialized under
      // ARTWORK.
      Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
      assertEquals(ArtworkDetailsActivity.class.getName(), details.getComponent().getClassName());
      assertEquals(newer, ((ArtworkInfo) details.getSerializableExtra("ARTWORK")).id);
    } finally {
      TestApp.servers().setPageSize(20);
    }
  }

  @Test public void theFriendsTabOfAUserWithNoFriendsIsEmpty() throws Exception {
    // A stranger's artwork keeps the backend from being empty, so an empty Friends tab comes from
    // having no friends, not from having no artworks.
    Artworks.create(TestApp.newUser("Stu"), "A stranger's", "");
    TestApp.signIn(Artworks.userWithAvatar("Nemo"));
    TestApp.bindServices();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    Screens.chooseInMenu(activity, R.string.menu_item_stickers_browse);
    Screens.settle();
    clickTab(activity, 1);
    Screens.settle();
    View tab = Screens.visibleTab(activity).getView();
    // The empty view is awaited before the grid is read. The grid's adapter may still be null, and
    // Screens.artworks returns an empty list in that case too.
    Screens.await("empty state", () -> tab.findViewById(R.id.empty).isShown());
    assertEquals(Collections.emptyList(), Screens.artworks(grid(Screens.visibleTab(activity))));
  }

  @Test public void searchByTagWithSuggestionsAndByTextLeavesFlaggedOut() throws Exception {
    // The tag is unique to this run, so artworks left by other tests never match the search.
    String tag = "zebra" + System.nanoTime();
    StoredUser author = TestApp.newUser("Tia");
    long striped = Artworks.create(author, "Striped horse", tag);
    long flagged = Artworks.create(author, "Rude one", tag);
    long grazing = Artworks.create(author, "Grazing", tag + ",grass");
    StoredUser me = Artworks.userWithAvatar("Sam");
    Artworks.call(me, "POST", "/artwork/" + flagged + "/flag/", null);
    TestApp.signIn(me);
    TestApp.bindServices();
    BrowseArtworksActivity activity = Robolectric.buildActivity(BrowseArtworksActivity.class,
        BrowseArtworksActivity.newIntent(context, BrowseMode.BROWSE)).setup().get();
    // Tab 2 is Search, which shows its prompt in the result area before anything is typed.
    clickTab(activity, 2);
    Screens.settle();
    View search = Screens.visibleTab(activity).getView();
    TextView empty = (TextView) search.findViewById(R.id.artwork_search_result).findViewById(R.id.empty);
    assertTrue(empty.isShown());
    assertEquals(context.getString(R.string.artwork_search_prompt), empty.getText().toString());

    AutoCompleteTextView tags = (AutoCompleteTextView) search.findViewById(R.id.artwork_search_tags);
    // Typing all but the last two characters must suggest exactly one tag, the full one. Grazing's
    // other tag, grass, does not share the prefix.
    tags.setText(tag.substring(0, tag.length() - 2));
    Screens.await("suggestions", () -> tags.getAdapter() != null && tags.getAdapter().getCount() == 1);
    assertEquals(tag, tags.getAdapter().getItem(0));
    tags.setText(tag);
    StaggeredGridView results = (StaggeredGridView) search.findViewById(R.id.content);
    Screens.await("tag results", () -> Screens.artworks(results).size() == 2);
    // There are two results, not three, because the flagged artwork is left out. Grazing comes
    // first as the newer one.
    assertEquals(Arrays.asList(grazing, striped), Screens.ids(Screens.artworks(results)));

    EditText text = (EditText) search.findViewById(R.id.artwork_search_query);
    // A text query that no artwork matches switches to the no-results message and empties the tag
    // field.
    text.setText("no such words" + tag);
    Screens.await("no results", () -> empty.isShown()
        && empty.getText().toString().equals(context.getString(R.string.artwork_search_no_results)));
    assertEquals("", tags.getText().toString());
    // The words plus the tag match only the Striped horse.
    text.setText("striped " + tag);
    Screens.await("text results", () -> results.isShown() && Screens.artworks(results).size() == 1);
    assertEquals(striped, Screens.artworks(results).get(0).id);
    text.setText("");
    Screens.await("prompt", () -> empty.isShown()
        && empty.getText().toString().equals(context.getString(R.string.artwork_search_prompt)));
  }

  @Test public void anArtworkPickedInBrowseIsReturnedToTheChat() throws Exception {
    // One artwork ensures Popular lists something to pick. Which artwork comes first does not
    // matter, only that the same one comes back.
    Artworks.create(TestApp.newUser("Ida"), "For the chat", "");
    TestApp.signIn(Artworks.userWithAvatar("Cy"));
    TestApp.bindServices();
    BrowseArtworksActivity browse = Robolectric.buildActivity(BrowseArtworksActivity.class,
        BrowseArtworksActivity.newIntent(context, BrowseMode.PICK)).setup().get();
    StaggeredGridView popular = grid(Screens.visibleTab(browse));
    Screens.await("artworks", () -> !Screens.artworks(popular).isEmpty());
    long picked = Screens.artworks(popular).get(0).id;
    popular.performItemClick(popular.getChildAt(0), 0, 0);
    // In PICK mode the tap starts the details screen for a result rather than plainly.
    ShadowActivity.IntentForResult forDetails = Shadows.shadowOf(browse).getNextStartedActivityForResult();

    Activity details = Robolectric.buildActivity(ArtworkDetailsActivity.class, forDetails.intent).setup().get();
    Screens.settle();
    TextView use = (TextView) details.findViewById(R.id.artwork_action_button);
    // In this mode the details button reads Use, and tapping it finishes the details with
    // RESULT_OK.
    assertEquals(context.getString(R.string.artwork_action_use), use.getText().toString());
    use.performClick();
    assertTrue(details.isFinishing());
    ShadowActivity shadowDetails = Shadows.shadowOf(details);
    assertEquals(Activity.RESULT_OK, shadowDetails.getResultCode());

    // The two activities were built separately, so the details' result is handed to browse by
    // hand. Browse then finishes with the artwork under RESULT_ARTWORK.
    Shadows.shadowOf(browse).receiveResult(forDetails.intent, Activity.RESULT_OK, shadowDetails.getResultIntent());
    assertTrue(browse.isFinishing());
    ArtworkInfo result = (ArtworkInfo) Shadows.shadowOf(browse).getResultIntent().getSerializableExtra("RESULT_ARTWORK");
    assertEquals(picked, result.id);
  }

  /** Taps a tab of the strip over the browse pager. */
  static void clickTab(Activity activity, int index) {
    ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(index).performClick();
  }

  static StaggeredGridView grid(Fragment tab) {
    return (StaggeredGridView) tab.getView().findViewById(R.id.content);
  }
}
