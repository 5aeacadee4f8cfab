/*
 * A Dagger module adapter for TestEntryPoints that lists the app types a graph extended with that
 * module may hand out, and creates the module instance.
 */
package com.welteria.android;

import dagger.internal.ModuleAdapter;

public final class TestEntryPoints$$ModuleAdapter extends ModuleAdapter<TestEntryPoints> {
  /**
   * The keys are class names. The members/ entry asks for TokenStore's members injection rather
   * than for an instance.
   */
  private static final String[] INJECTS = {
    "com.welteria.android.core.registration.UserAccountService",
    "com.welteria.android.core.user.UserProfileRepository",
    "com.welteria.android.core.registration.UserStateSupervisor",
    "com.welteria.android.core.friends.FriendRepository",
    "com.welteria.android.core.friends.invites.IncomingInvitesStore",
    "com.welteria.android.core.chat.store.ChatStore",
    "com.welteria.android.core.auth.TokenStore",
    "members/com.welteria.android.core.auth.TokenStore"
  };

  public TestEntryPoints$$ModuleAdapter() {
    // There are no static injections, overrides or includes. The module is not complete, so its
    // bindings come from the graph it extends, and it is a library, so unused entries are not
    // reported.
    super(TestEntryPoints.class, INJECTS, new Class<?>[0], false, new Class<?>[0], false, true);
  }

  @Override protected TestEntryPoints newModule() {
    return new TestEntryPoints();
  }
}
