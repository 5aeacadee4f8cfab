/*
 * Dagger 1 binding that builds UpdateLocalArtworkInterceptor from two dependencies resolved in
 * attach: a Lazy wrapper around ArtworkUpdateService, and the TokenStore.
 */
package com.welteria.android.core.api.backend;

import com.welteria.android.core.artwork.update.ArtworkUpdateService;
import com.welteria.android.core.auth.TokenStore;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is a Dagger generated class\nthat injects dependencies into the
 * com.welteria.android.core.api.backend.UpdateLocalArtworkInterceptor class.
 */
public final class UpdateLocalArtworkInterceptor$$InjectAdapter extends Binding<UpdateLocalArtworkInterceptor>
    implements Provider<UpdateLocalArtworkInterceptor> {
  private Binding<Lazy<ArtworkUpdateService>> artworkUpdateServiceLazyBinding;
  private Binding<TokenStore> tokenStoreBinding;

  public UpdateLocalArtworkInterceptor$$InjectAdapter() {
    super("com.welteria.android.core.api.backend.UpdateLocalArtworkInterceptor", "members/com.welteria.android.core.api.backend.UpdateLocalArtworkInterceptor", false, UpdateLocalArtworkInterceptor.class);
  }

  @Override
  public void attach(Linker linker) {
    // Requesting the dagger.Lazy key yields a handle whose service is created only when its get is
    // first called, so constructing the interceptor does not construct ArtworkUpdateService.
    artworkUpdateServiceLazyBinding = (Binding<Lazy<ArtworkUpdateService>>)linker.requestBinding("dagger.Lazy<com.welteria.android.core.artwork.update.ArtworkUpdateService>", UpdateLocalArtworkInterceptor.class, getClass().getClassLoader());
    tokenStoreBinding = (Binding<TokenStore>)linker.requestBinding("com.welteria.android.core.auth.TokenStore", UpdateLocalArtworkInterceptor.class, getClass().getClassLoader());
  }

  @Override
  public UpdateLocalArtworkInterceptor get() {
    // Arguments follow the constructor's order, with the Lazy service first and the token store
    // second. No members are injected after construction.
    return new UpdateLocalArtworkInterceptor(artworkUpdateServiceLazyBinding.get(), tokenStoreBinding.get());
  }
}
