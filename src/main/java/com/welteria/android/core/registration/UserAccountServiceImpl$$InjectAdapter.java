/*
 * Supplies UserAccountServiceImpl instances to the Dagger 1 object graph without reflection. The
 * linker calls attach first to look up the four dependency bindings by key, and get then builds a
 * service from their current values. get depends on attach having run, since the binding fields
 * stay null until then.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.core.user.UserProfileRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A per-type no-reflection {@link Binding} for {@link UserAccountServiceImpl}.
 */
public final class UserAccountServiceImpl$$InjectAdapter extends Binding<UserAccountServiceImpl> implements Provider<UserAccountServiceImpl> {
  private Binding<BackendAPI> backendApiBinding;
  private Binding<TokenStore> tokenStoreBinding;
  private Binding<UserProfileRepository> profileRepositoryBinding;
  private Binding<UserProfileUpdateStatusHandler> statusHandlerBinding;

  /**
   * Creates a new {@link UserAccountServiceImpl} binding.
   */
  public UserAccountServiceImpl$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so every get call constructs a new
    // service.
    super("com.welteria.android.core.registration.UserAccountServiceImpl", "members/com.welteria.android.core.registration.UserAccountServiceImpl", false, UserAccountServiceImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each lookup uses a fully qualified type name as its key and names UserAccountServiceImpl as
    // the requester, so an unresolved key points back to this class.
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", UserAccountServiceImpl.class, getClass().getClassLoader());
    tokenStoreBinding = (Binding<TokenStore>) linker.requestBinding("com.welteria.android.core.auth.TokenStore", UserAccountServiceImpl.class, getClass().getClassLoader());
    profileRepositoryBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", UserAccountServiceImpl.class, getClass().getClassLoader());
    statusHandlerBinding = (Binding<UserProfileUpdateStatusHandler>) linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", UserAccountServiceImpl.class, getClass().getClassLoader());
  }

  @Override
  public UserAccountServiceImpl get() {
    // The arguments follow the constructor's parameter order: backend API, token store, profile
    // repository, status handler.
    return new UserAccountServiceImpl(backendApiBinding.get(), tokenStoreBinding.get(), profileRepositoryBinding.get(), statusHandlerBinding.get());
  }
}
