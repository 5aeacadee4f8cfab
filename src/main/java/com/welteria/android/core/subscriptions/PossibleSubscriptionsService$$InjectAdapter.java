/*
 * Dagger binding that builds PossibleSubscriptionsService from its constructor. attach must run
 * first, looking up the Cache and BackendAPI bindings by their type keys; each get then passes
 * their current instances to the constructor. The binding is not a singleton, so every get creates
 * a new service.
 */
package com.welteria.android.core.subscriptions;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link PossibleSubscriptionsService}'s constructor.
 *
 */
public final class PossibleSubscriptionsService$$InjectAdapter extends Binding<PossibleSubscriptionsService> implements Provider<PossibleSubscriptionsService> {
  /**
   * Holds the resolved dependency binding; unset until attach runs.
   */
  private Binding<Cache> cache;
  private Binding<BackendAPI> backendApi;

  public PossibleSubscriptionsService$$InjectAdapter() {
    // Provide key and members key are the class's full name, false marks it as not a singleton,
    // and the class is given as the requirer.
    super("com.welteria.android.core.subscriptions.PossibleSubscriptionsService", "members/com.welteria.android.core.subscriptions.PossibleSubscriptionsService", false, PossibleSubscriptionsService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // The lookup is by key string, so renaming or moving Cache breaks linking.
    cache = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", PossibleSubscriptionsService.class, getClass().getClassLoader());
    backendApi = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", PossibleSubscriptionsService.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public PossibleSubscriptionsService get() {
    // Arguments follow the constructor's parameter order, cache first and backend second.
    return new PossibleSubscriptionsService(cache.get(), backendApi.get());
  }

}
