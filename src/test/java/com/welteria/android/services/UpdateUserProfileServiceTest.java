package com.welteria.android.services;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welteria.android.WelteRiaApp;
import com.welteria.android.core.api.backend.WrappedBackendAPI;
import com.welteria.android.core.user.UserProfileRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateUserProfileServiceTest {
  @Test public void manifestStartsTheAppWhoseRootGraphInjectsTheService() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof WelteRiaApp);
    UpdateUserProfileService first = Robolectric.buildService(UpdateUserProfileService.class).create().get();
    UpdateUserProfileService second = Robolectric.buildService(UpdateUserProfileService.class).create().get();
    assertTrue(first.backendApi instanceof WrappedBackendAPI);
    assertTrue(first.userProfileRepository instanceof UserProfileRepositoryImpl);
    assertSame(first.backendApi, second.backendApi);
  }
}
