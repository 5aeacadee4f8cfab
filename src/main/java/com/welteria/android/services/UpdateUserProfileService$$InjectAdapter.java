package com.welteria.android.services;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.user.UserProfileRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link Binding} implementation to instantiate
 * {@link UpdateUserProfileService} instances with constructor
 * and field injections.
 */
public final class UpdateUserProfileService$$InjectAdapter
  extends Binding<UpdateUserProfileService>
  implements MembersInjector<UpdateUserProfileService>, Provider<UpdateUserProfileService> {
  /**
   * Both bindings are set in attach and read in injectMembers, so attach must run first.
   */
  private Binding<UserProfileRepository> userProfileRepositoryBinding;
  private Binding<BackendAPI> backendApiBinding;

  public UpdateUserProfileService$$InjectAdapter() {
    // The members key serves field injection into an existing instance, as with a service the
    // system constructs.
    super("com.welteria.android.services.UpdateUserProfileService", "members/com.welteria.android.services.UpdateUserProfileService", false, UpdateUserProfileService.class);
  }

  /**
   * Invoked by Dagger with the fully resolved dependencies for this binding. The
   * {@code linker} is supplied to bind dependencies for any fields in this instance.
   */
  @Override
  public void attach(Linker linker) {
    userProfileRepositoryBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", UpdateUserProfileService.class, getClass().getClassLoader());
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", UpdateUserProfileService.class, getClass().getClassLoader());
  }

  /**
   * Invoked by Dagger with an existing instance to satisfy this binding's
   * dependencies. The dependencies are injected to that instance's fields.
   */
  @Override
  public void injectMembers(UpdateUserProfileService object) {
    // Overwrites both fields on every call. Neither depends on the other, so their order does not
    // matter.
    object.userProfileRepository = userProfileRepositoryBinding.get();
    object.backendApi = backendApiBinding.get();
  }

  /**
   * Invoked by Dagger to create an instance.
   */
  @Override
  public UpdateUserProfileService get() {
    // The constructor takes no arguments, so all dependencies arrive through injectMembers right
    // after creation.
    UpdateUserProfileService object = new UpdateUserProfileService();
    injectMembers(object);
    return object;
  }
}
