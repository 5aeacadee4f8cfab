/*
 * Supplies SubscriptionOnServerValidator instances to the Dagger 1 graph. attach resolves the
 * backend API and user profile repository bindings by their type-name keys. get reads one value
 * from each and passes them to the constructor, so attach must run first or get hits null fields.
 * Each get call builds a new validator.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.user.UserProfileRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that provides {@code SubscriptionOnServerValidator} instances through its injectable constructor.
 */
public final class SubscriptionOnServerValidator$$InjectAdapter extends Binding
    implements Provider {
  private Binding<BackendAPI> backendApiBinding;
  private Binding<UserProfileRepository> userProfileBinding;

  public SubscriptionOnServerValidator$$InjectAdapter() {
    super("com.welteria.android.services.subscription.SubscriptionOnServerValidator", "members/com.welteria.android.services.subscription.SubscriptionOnServerValidator", false,
        SubscriptionOnServerValidator.class);
  }

  @Override 
  @SuppressWarnings("unchecked") 
  public void attach(Linker linker) {
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", SubscriptionOnServerValidator.class, getClass().getClassLoader());
    userProfileBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", SubscriptionOnServerValidator.class, getClass().getClassLoader());
  }

  @Override
  public Object get() {
    // Values follow the constructor's parameter order: the backend API, then the user profile
    // repository.
    SubscriptionOnServerValidator result = new SubscriptionOnServerValidator(backendApiBinding.get(), userProfileBinding.get());
    return result;
  }

}
