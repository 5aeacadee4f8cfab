/*
 * Two tests of the service that refreshes the user's profile. The first builds the service twice
 * under the manifest's application and checks that its injected fields have the app's
 * implementation types and that both instances hold the very same backend API object, so it comes
 * from one app-wide graph. The second changes the nickname on the server after sign-in, starts the
 * main screen, runs the UpdateUserProfileService that the main screen started, then opens My
 * account from the side menu and waits until the new nickname is shown.
 */
package com.welteria.android.services;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.TestApp;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.WrappedBackendAPI;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserAccountServiceImpl;
import com.welteria.android.core.user.UserProfileRepositoryImpl;
import com.welteria.android.login.Rest;
import com.welteria.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.StoredUser;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserProfileServiceTest {
  @Test public void manifestStartsTheAppWhoseRootGraphInjectsTheService() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof WelteRiaApp);
    UpdateUserProfileService first = Robolectric.buildService(UpdateUserProfileService.class).create().get();
    UpdateUserProfileService second = Robolectric.buildService(UpdateUserProfileService.class).create().get();
    assertTrue(first.backendApi instanceof WrappedBackendAPI);
    assertTrue(first.userProfileRepository instanceof UserProfileRepositoryImpl);
    // assertSame demands one object, not two equal ones, so each new service instance must receive
    // the shared backend API.
    assertSame(first.backendApi, second.backendApi);
    assertTrue(TestApp.get(UserAccountService.class) instanceof UserAccountServiceImpl);
  }

  @Test public void theMainScreensStartRefreshesTheProfileFromTheServer() {
    StoredUser user = TestApp.newUser("Uma");
    Rest.giveAvatar(user);
    TestApp.signIn(user);
    TestApp.bindServices();
    // changed on the server since the sign-in, as from another device
    Rest.patchMe(user, "{\"nickname\":\"re_" + user.nickname() + "\"}");

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    // The main screen starts several services; intents of other types are taken off the queue and
    // skipped until the profile update service turns up.
    while (!UpdateUserProfileService.class.getName().equals(started.getComponent().getClassName())) {
      started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
    // Runs the service for real with the intent the app sent, calling onStartCommand with flags 0
    // and start id 1.
    Robolectric.buildService(UpdateUserProfileService.class, started).create().startCommand(0, 1);

    ListView menu = (ListView) main.findViewById(R.id.menu_list);
    int myAccount = 0;
    // Finds the My account row by its label, not by a fixed position; rows whose view is not a
    // TextView are skipped.
    while (!(menu.getAdapter().getView(myAccount, null, menu) instanceof TextView)
        || !main.getString(R.string.menu_item_account_my_account).equals(
            ((TextView) menu.getAdapter().getView(myAccount, null, menu)).getText().toString())) {
      myAccount++;
    }
    menu.performItemClick(null, myAccount, myAccount);
    // The profile view shows the nickname with an "@" in front, e.g. "@re_Uma", and may appear
    // only after the service's update has reached the repository.
    TestApp.await("new nickname shown", () -> main.findViewById(R.id.profile_nickname_view) != null
        && ("@re_" + user.nickname()).equals(
            ((TextView) main.findViewById(R.id.profile_nickname_view)).getText().toString()));
  }
}
