package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.friends.FriendRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<ArtworkQueryService>} implementation which uses the @Inject-annotated
 * constructor to acquire instances.
 */
public final class ArtworkQueryService$$InjectAdapter extends Binding implements Provider {
  private  Binding<Cache> cacheBinding;
  private  Binding<BackendAPI> backendApiBinding;
  private  Binding<FriendRepository> friendRepositoryBinding;

  public ArtworkQueryService$$InjectAdapter() {
    // The false flag means this binding is not marked as a singleton, so each get builds a new
    // service.
    super("com.welteria.android.core.artwork.ArtworkQueryService", "members/com.welteria.android.core.artwork.ArtworkQueryService", false, ArtworkQueryService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
 @Override public void attach(Linker linker) {
    // These requests must match the constructor parameters; attach has to run before get is
    // called.
    cacheBinding = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", ArtworkQueryService.class, getClass().getClassLoader());
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", ArtworkQueryService.class, getClass().getClassLoader());
    friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", ArtworkQueryService.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ArtworkQueryService>}.
   */
 @Override public Object get() {
    // Arguments follow the constructor order: cache, backend API, then friend repository.
    return new ArtworkQueryService(cacheBinding.get(), backendApiBinding.get(), friendRepositoryBinding.get());
  }

}
