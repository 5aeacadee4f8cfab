package com.welteria.android.core.user;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link UserProfileRepositoryImpl}'s constructor.
 *
 */
public final class UserProfileRepositoryImpl$$InjectAdapter extends Binding<UserProfileRepositoryImpl> implements Provider<UserProfileRepositoryImpl> {
  private Binding<UserProfileStore> userProfileStore;

  public UserProfileRepositoryImpl$$InjectAdapter() {
    // false means not singleton, so each get() creates another repository with its own subject.
    super("com.welteria.android.core.user.UserProfileRepositoryImpl", "members/com.welteria.android.core.user.UserProfileRepositoryImpl", false, UserProfileRepositoryImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before get(); the key must match the store interface's full name.
    userProfileStore = (Binding<UserProfileStore>) linker.requestBinding("com.welteria.android.core.user.UserProfileStore", UserProfileRepositoryImpl.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public UserProfileRepositoryImpl get() {
    return new UserProfileRepositoryImpl(userProfileStore.get());
  }

}
