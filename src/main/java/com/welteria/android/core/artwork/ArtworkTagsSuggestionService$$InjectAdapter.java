package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<ArtworkTagsSuggestionService>} implementation which uses the
 * @Inject-annotated constructor to acquire instances.
 */
public final class ArtworkTagsSuggestionService$$InjectAdapter extends Binding implements Provider {
  private  Binding<BackendAPI> backendApiBinding;
  private  Binding<Cache> cacheBinding;

  public ArtworkTagsSuggestionService$$InjectAdapter() {
    // The false flag means this binding is not marked as a singleton, so each get builds a new
    // service.
    super("com.welteria.android.core.artwork.ArtworkTagsSuggestionService", "members/com.welteria.android.core.artwork.ArtworkTagsSuggestionService", false, ArtworkTagsSuggestionService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
 @Override public void attach(Linker linker) {
    // These requests must match the constructor parameters; attach must run before get.
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", ArtworkTagsSuggestionService.class, getClass().getClassLoader());
    cacheBinding = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", ArtworkTagsSuggestionService.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ArtworkTagsSuggestionService>}.
   */
 @Override public Object get() {
    // Argument order follows the constructor: backend API first, then cache.
    return new ArtworkTagsSuggestionService(backendApiBinding.get(), cacheBinding.get());
  }

}
