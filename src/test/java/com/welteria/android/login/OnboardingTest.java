/*
 * Tests the screens that come after sign-up: the queue screen, which shows the user's place and
 * takes an invitation code, and the avatar picker that follows admission. openWaiting puts a user
 * in the server's queue and signs them in before opening the app, so the launcher goes straight to
 * the queue fragment. Each test checks the UI and also the user the servers store.
 */
package com.welteria.android.login;

import static com.welteria.android.login.Screens.click;
import static com.welteria.android.login.Screens.error;
import static com.welteria.android.login.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.main.friends.invitations.InvitationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

  /** The app opened by a signed-in user who waits in the signup queue. */
  private static PreLoginActivity openWaiting(StoredUser user) {
    // Enqueueing and signing in come before openApp, so the user is already waiting when the
    // launcher loads them.
    TestApp.servers().enqueue(user.id());
    TestApp.signIn(user);
    PreLoginActivity app = Screens.openApp();
    Screens.awaitFragment(app, "TAG_WAITING_IN_QUEUE");
    return app;
  }

  @Test public void theQueueShowsThePlaceAndACodeLetsTheUserIn() {
    StoredUser user = TestApp.newUser("Quinn");
    PreLoginActivity app = openWaiting(user);
    int place = TestApp.servers().user(user.id()).queuePlace();
    // Counts every user on the servers who is not admitted, including users left by other tests,
    // so the expected total comes from the server rather than a constant.
    long waiting = TestApp.servers().users().stream().filter(u -> !u.admitted()).count();
    // Example: at place 3 among 10 waiting users the label reads "3 / 10" and the bar below shows
    // 7.
    assertEquals(place + " / " + waiting,
        ((TextView) app.findViewById(R.id.queue_progress_info)).getText().toString());
    assertEquals(waiting - place, ((ProgressBar) app.findViewById(R.id.queue_progress_bar)).getProgress());

    type(app, R.id.invitation_code_input, TestApp.servers().newInvitationCode());
    // A typed code turns the confirm button into the use-code action. With an empty field, as in
    // the next test, it becomes the make-stickers action.
    assertEquals(app.getString(R.string.invitation_code_use),
        ((Button) app.findViewById(R.id.confirm_button)).getText().toString());
    click(app, R.id.confirm_button);

    Screens.awaitFragment(app, "TAG_PICKING_AVATAR");
    assertTrue(TestApp.servers().user(user.id()).admitted());
  }

  @Test public void aWrongCodeIsMarkedAndAnEmptyFieldOpensTheDrawingScreen() {
    PreLoginActivity app = openWaiting(TestApp.newUser("Wes"));
    type(app, R.id.invitation_code_input, "NO-SUCH-CODE");
    click(app, R.id.confirm_button);
    // The code check is a server round trip, so the test polls for the error.
    TestApp.await("code error", () -> error(app, R.id.invitation_code_input) != null);
    assertEquals("Invalid invitation code.", error(app, R.id.invitation_code_input));
    Screens.awaitIdle();

    // Clearing the field changes what the same confirm button does.
    type(app, R.id.invitation_code_input, "");
    assertEquals(app.getString(R.string.invitation_code_make_stickers),
        ((Button) app.findViewById(R.id.confirm_button)).getText().toString());
    click(app, R.id.confirm_button);
    // Robolectric records started activities instead of launching them, and this returns the
    // recorded intent.
    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(DrawActivity.class.getName(), started.getComponent().getClassName());
  }

  @Test public void pickingAnAvatarSetsItAndGoesOnToInvitingFriends() {
    // An artwork by another user is created first, so the grid of public artworks holds a known
    // item.
    long artwork = Rest.publicArtwork(TestApp.newUser("Artie"));
    StoredUser user = TestApp.newUser("Ava");
    TestApp.signIn(user);
    PreLoginActivity app = Screens.openApp();
    Screens.awaitFragment(app, "TAG_PICKING_AVATAR");
    // Confirm stays disabled until an artwork is picked.
    assertFalse(app.findViewById(R.id.avatar_confirm_button).isEnabled());

    AdapterView<?> grid = (AdapterView<?>) app.findViewById(R.id.avatar_grid_wrapper).findViewById(R.id.content);
    // The adapter is filled asynchronously, so the test waits for at least one item.
    TestApp.await("public artworks", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
    // The grid may also hold artworks from other tests, so the position is found by id. The loop
    // runs past the end if the artwork is absent.
    int position = 0;
    while (((ArtworkInfo) grid.getAdapter().getItem(position)).id != artwork) {
      position++;
    }
    // Passes the artwork id as the clicked item's id.
    grid.performItemClick(null, position, artwork);
    click(app, R.id.avatar_confirm_button);

    // Long.valueOf(...).equals lets a still-null avatarId count as not yet set instead of
    // throwing.
    TestApp.await("avatar set", () -> Long.valueOf(artwork).equals(TestApp.servers().user(user.id()).avatarId()));
    TestApp.await("next screen", () -> app.isFinishing());
    Intent started = Shadows.shadowOf(app).getNextStartedActivity();
    assertEquals(InvitationActivity.class.getName(), started.getComponent().getClassName());
  }
}
