/*
 * Smoke tests of the manifest's activities. The first resolves the launcher intent within the
 * package, expects exactly one match, PreLoginActivity, and checks that its three login buttons
 * are shown with a label. The second signs in, invites a friend and waits for the roster, so
 * activities that need a chat partner or a friend have data, then creates every declared activity
 * with the intent it needs, requires each to show its window or finish itself, and tears it down
 * before building the next.
 */
package com.welteria.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.xmpp.XMPPService;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.ui.draw.DrawActivity;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.main.artworks.PictureDetailsActivity;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.welteria.android.ui.main.chat.ChatActivity;
import com.welteria.android.ui.main.profile.FriendProfileActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;
import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
  @Test public void launcherOpensOnTheThreeLoginTypes() throws Exception {
    TestApp.servers(); // where the app's settings point, as for a user of the app
    Context context = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(main, 0);
    // Exactly one activity of the package may answer the launcher intent.
    assertEquals(1, launchers.size());
    Class<? extends Activity> launcher =
        Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
    assertEquals(PreLoginActivity.class, launcher);

    Activity activity = Robolectric.buildActivity(launcher).setup().get();
    for (int id : new int[] {R.id.login_button_email, R.id.login_button_facebook, R.id.login_button_twitter}) {
      Button button = (Button) activity.findViewById(id);
      assertTrue(button.isShown());
      // Each button must be visible and carry a non-empty label.
      assertTrue(button.getText().length() > 0);
    }
  }

  @Test public void everyActivityOfTheManifestIsCreatedAndResumed() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    StoredUser buddy = TestApp.newUser("Bea");
    TestApp.signIn(TestApp.newUser("Al"));
    XMPPService xmpp = TestApp.bindServices();
    // A friend asked for, so the chat and the friend's profile have someone to show
    new XMPPInvitationSender(new XMPPCommandQueueProvider(Observable.just(xmpp)),
        TestApp.get(IncomingInvitesStore.class)).sendInvitation(buddy.jid(), buddy.nickname());
    FriendRepository friends = TestApp.get(FriendRepository.class);
    // Waits until the invited friend is on the roster, so the chat and the friend's profile have
    // someone to show.
    TestApp.await("friend on the roster", () -> !friends.getFriends().toBlocking().first().isEmpty());

    // Artwork id 7, used both for the artwork details and as the 32 by 32 image the picture
    // details screen opens.
    ArtworkInfo artwork = new ArtworkInfo(7, "http://localhost:18080/media/7.png");
    // Activities that need extras get an intent made by their own factory; every other one gets a
    // plain explicit intent.
    Map<Class<?>, Intent> intents = new HashMap<Class<?>, Intent>();
    intents.put(DrawActivity.class, DrawActivity.createNewIntent(context));
    intents.put(ChatActivity.class, ChatActivity.createIntent(context, buddy.jid()));
    intents.put(ArtworkDetailsActivity.class, ArtworkDetailsActivity.createIntent(context, artwork));
    intents.put(PictureDetailsActivity.class, PictureDetailsActivity.createIntent(context,
        new RichContent.ImageReference(7, artwork.url, 32, 32, 0)));
    intents.put(FriendProfileActivity.class, FriendProfileActivity.newIntent(context, buddy.id()));

    ActivityInfo[] activities = context.getPackageManager()
        .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
    // The count pins the manifest: adding or removing an activity fails here until this map and
    // count are brought in line.
    assertEquals(12, activities.length);
    for (ActivityInfo info : activities) {
      Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
      Intent intent = intents.containsKey(type) ? intents.get(type) : new Intent(context, type);
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
      // An activity that finishes itself at once also passes; info.name in the message names the
      // one that failed.
      assertTrue(info.name, controller.get().getWindow().getDecorView().isShown() || controller.get().isFinishing());
      // Each activity is paused, stopped and destroyed before the next is built, so none is left
      // running during the others.
      controller.pause().stop().destroy();
    }
  }
}
