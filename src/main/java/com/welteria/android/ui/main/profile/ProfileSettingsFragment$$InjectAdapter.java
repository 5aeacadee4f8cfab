/*
 * Lets Dagger's linker build and fill in a ProfileSettingsFragment. attach looks up bindings for
 * the three injected services and for the members of ChatUIFragment. injectMembers copies one
 * instance of each service into the fragment's package-visible fields, then passes the object to
 * the parent binding so inherited fields are filled too. get creates a new fragment and runs that
 * same injection. attach must run before injectMembers or get, because every binding field stays
 * null until then.
 */
package com.welteria.android.ui.main.profile;

import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.main.ChatUIFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ProfileSettingsFragment$$InjectAdapter extends Binding<ProfileSettingsFragment> implements MembersInjector<ProfileSettingsFragment>, Provider<ProfileSettingsFragment> {
  private Binding<UserProfileRepository> profileRepository;
  private Binding<UserAccountService> accountService;
  private Binding<UserProfileUpdateStatusHandler> updateStatusHandler;
  private Binding<ChatUIFragment> supertype;

  public ProfileSettingsFragment$$InjectAdapter() {
    // The first key is the plain class name, used to provide instances; the second adds the
    // "members/" prefix, used for field injection only. The false flag means the binding is not a
    // singleton.
    super("com.welteria.android.ui.main.profile.ProfileSettingsFragment", "members/com.welteria.android.ui.main.profile.ProfileSettingsFragment", false, ProfileSettingsFragment.class);
  }

  @Override public void attach(Linker linker) {
    profileRepository = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", ProfileSettingsFragment.class, getClass().getClassLoader());
    accountService = (Binding<UserAccountService>) linker.requestBinding("com.welteria.android.core.registration.UserAccountService", ProfileSettingsFragment.class, getClass().getClassLoader());
    updateStatusHandler = (Binding<UserProfileUpdateStatusHandler>) linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", ProfileSettingsFragment.class, getClass().getClassLoader());
    // Asks for the members-only binding of ChatUIFragment rather than a provider, since only its
    // field injection is needed here and never a new ChatUIFragment instance.
    supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", ProfileSettingsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void injectMembers(ProfileSettingsFragment object) {
    object.profileRepository = profileRepository.get();
    object.accountService = accountService.get();
    object.updateStatusHandler = updateStatusHandler.get();
    // Runs after this class's own fields are set, so ChatUIFragment's injected fields are filled
    // last.
    supertype.injectMembers(object);
  }

  @Override public ProfileSettingsFragment get() {
    // Calls the no-arg constructor, so every dependency arrives through injectMembers rather than
    // as a constructor argument.
    ProfileSettingsFragment result = new ProfileSettingsFragment();
    injectMembers(result);
    return result;
  }
}
