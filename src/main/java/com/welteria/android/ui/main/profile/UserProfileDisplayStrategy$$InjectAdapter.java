/*
 * Supplies UserProfileDisplayStrategy to Dagger by constructor injection. attach looks up bindings
 * for the profile repository, the artwork repository and the FragmentActivity. get takes the
 * current instance from each binding and passes them to the constructor in that same order. The
 * class does not implement MembersInjector, so it only constructs instances, and attach must run
 * before get.
 */
package com.welteria.android.ui.main.profile;

import android.support.v4.app.FragmentActivity;

import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.user.UserProfileRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class UserProfileDisplayStrategy$$InjectAdapter extends Binding<UserProfileDisplayStrategy> implements Provider<UserProfileDisplayStrategy> {
  private Binding<UserProfileRepository> profileRepository;
  private Binding<ArtworkRepository> artworkRepository;
  private Binding<FragmentActivity> activity;

  public UserProfileDisplayStrategy$$InjectAdapter() {
    super("com.welteria.android.ui.main.profile.UserProfileDisplayStrategy", "members/com.welteria.android.ui.main.profile.UserProfileDisplayStrategy", false, UserProfileDisplayStrategy.class);
  }

  @Override public void attach(Linker linker) {
    profileRepository = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", UserProfileDisplayStrategy.class, getClass().getClassLoader());
    artworkRepository = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository", UserProfileDisplayStrategy.class, getClass().getClassLoader());
    activity = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", UserProfileDisplayStrategy.class, getClass().getClassLoader());
  }

  @Override public UserProfileDisplayStrategy get() {
    // Each call builds a new strategy and asks every binding for its value again, so the result is
    // not cached here.
    return new UserProfileDisplayStrategy(profileRepository.get(), artworkRepository.get(), activity.get());
  }
}
