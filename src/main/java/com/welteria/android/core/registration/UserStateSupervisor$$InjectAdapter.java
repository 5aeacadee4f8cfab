/*
 * Supplies the single UserStateSupervisor to the Dagger 1 object graph without reflection. attach
 * resolves the repository, store cleaner and Android Context bindings by key, and get passes their
 * values to the constructor. attach must run before get, because the binding fields start out
 * null.
 */
package com.welteria.android.core.registration;

import android.content.Context;

import com.welteria.android.core.user.StoreCleaner;
import com.welteria.android.core.user.UserProfileRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A per-type no-reflection {@link Binding} for {@link UserStateSupervisor}.
 */
public final class UserStateSupervisor$$InjectAdapter extends Binding<UserStateSupervisor> implements Provider<UserStateSupervisor> {
  private Binding<UserProfileRepository> profileRepositoryBinding;
  private Binding<StoreCleaner> storeCleanerBinding;
  private Binding<Context> contextBinding;

  /**
   * Creates a new {@link UserStateSupervisor} binding.
   */
  public UserStateSupervisor$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching the class's @Singleton annotation,
    // so one supervisor is shared.
    super("com.welteria.android.core.registration.UserStateSupervisor", "members/com.welteria.android.core.registration.UserStateSupervisor", true, UserStateSupervisor.class);
  }

  @Override
  public void attach(Linker linker) {
    profileRepositoryBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", UserStateSupervisor.class, getClass().getClassLoader());
    storeCleanerBinding = (Binding<StoreCleaner>) linker.requestBinding("com.welteria.android.core.user.StoreCleaner", UserStateSupervisor.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", UserStateSupervisor.class, getClass().getClassLoader());
  }

  @Override
  public UserStateSupervisor get() {
    // Arguments follow the constructor order: repository, cleaner, context.
    return new UserStateSupervisor(profileRepositoryBinding.get(), storeCleanerBinding.get(), contextBinding.get());
  }
}
