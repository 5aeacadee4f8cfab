package com.welteria.android.core.subscriptions;

import com.welteria.android.core.user.UserProfileRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link PaidSubscriptionQueryService}'s constructor.
 *
 */
public final class PaidSubscriptionQueryService$$InjectAdapter extends Binding<PaidSubscriptionQueryService> implements Provider<PaidSubscriptionQueryService> {
  private Binding<UserProfileRepository> userProfileRepository;

  public PaidSubscriptionQueryService$$InjectAdapter() {
    // The key strings must equal the fully qualified type name. false marks the binding as not
    // singleton, so each get() builds a new service.
    super("com.welteria.android.core.subscriptions.PaidSubscriptionQueryService", "members/com.welteria.android.core.subscriptions.PaidSubscriptionQueryService", false, PaidSubscriptionQueryService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Must run before get(), which otherwise dereferences a null field.
    userProfileRepository = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", PaidSubscriptionQueryService.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public PaidSubscriptionQueryService get() {
    return new PaidSubscriptionQueryService(userProfileRepository.get());
  }

}
