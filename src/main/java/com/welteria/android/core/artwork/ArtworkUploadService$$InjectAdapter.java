package com.welteria.android.core.artwork;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<ArtworkUploadService>} implementation which uses the @Inject-annotated
 * constructor to acquire instances.
 */
public final class ArtworkUploadService$$InjectAdapter extends Binding implements Provider {
  private  Binding<OkHttpClient> okHttpClientBinding;

  public ArtworkUploadService$$InjectAdapter() {
    // The false flag means this binding is not marked as a singleton, so each get builds a new
    // service.
    super("com.welteria.android.core.artwork.ArtworkUploadService", "members/com.welteria.android.core.artwork.ArtworkUploadService", false, ArtworkUploadService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
 @Override public void attach(Linker linker) {
    // The only dependency is the HTTP client; attach must run before get.
    okHttpClientBinding = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", ArtworkUploadService.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<ArtworkUploadService>}.
   */
 @Override public Object get() {
    // Each call hands the bound client to a new service.
    return new ArtworkUploadService(okHttpClientBinding.get());
  }

}
