/*
 * Dagger binding that builds ArtworkUpdateService by constructor injection. attach looks up
 * bindings for the repository, the backend API and the user-state supervisor by their key strings,
 * and get asks each binding for its instance and passes them in constructor order. attach must run
 * before get, since the binding fields start out null.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.registration.UserStateSupervisor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@code ArtworkUpdateService}'s constructor.
 *
 */
public final class ArtworkUpdateService$$InjectAdapter extends Binding<ArtworkUpdateService> implements Provider<ArtworkUpdateService> {
  /**
   * Set in attach; each binding yields the instance for one constructor argument.
   */
  private Binding<ArtworkRepository> repositoryBinding;
  private Binding<BackendAPI> apiBinding;
  private Binding<UserStateSupervisor> supervisorBinding;

  public ArtworkUpdateService$$InjectAdapter() {
    // The arguments are the provide key, the members-injection key, the singleton flag set to
    // true, and the class that requires the binding.
    super("com.welteria.android.core.artwork.update.ArtworkUpdateService", "members/com.welteria.android.core.artwork.update.ArtworkUpdateService", true, ArtworkUpdateService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup uses the dependency's fully qualified class name as its key, with
    // ArtworkUpdateService as the requiring class.
    repositoryBinding = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository", ArtworkUpdateService.class, getClass().getClassLoader());
    apiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", ArtworkUpdateService.class, getClass().getClassLoader());
    supervisorBinding = (Binding<UserStateSupervisor>) linker.requestBinding("com.welteria.android.core.registration.UserStateSupervisor", ArtworkUpdateService.class, getClass().getClassLoader());
  }

  /**
   * Returns a new {@code ArtworkUpdateService} built from the linked
   * dependencies.
   */
  @Override
  public ArtworkUpdateService get() {
    // Argument order must match the constructor: repository, API, supervisor.
    return new ArtworkUpdateService(repositoryBinding.get(), apiBinding.get(), supervisorBinding.get());
  }

}
