/*
 * Dagger 1 binding for TokenRequestInterceptor: attach resolves the TokenStore binding through the
 * linker, and get hands the store it provides to the constructor. Because the binding is not
 * marked singleton, each get call builds a new interceptor.
 */
package com.welteria.android.core.api.backend;

import com.welteria.android.core.auth.TokenStore;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * This class is a Dagger generated class\nthat injects dependencies into the
 * com.welteria.android.core.api.backend.TokenRequestInterceptor class.
 */
public final class TokenRequestInterceptor$$InjectAdapter extends Binding<TokenRequestInterceptor>
    implements Provider<TokenRequestInterceptor> {
  private Binding<TokenStore> tokenStoreBinding;

  public TokenRequestInterceptor$$InjectAdapter() {
    super("com.welteria.android.core.api.backend.TokenRequestInterceptor", "members/com.welteria.android.core.api.backend.TokenRequestInterceptor", false, TokenRequestInterceptor.class);
  }

  @Override
  public void attach(Linker linker) {
    tokenStoreBinding = (Binding<TokenStore>)linker.requestBinding("com.welteria.android.core.auth.TokenStore", TokenRequestInterceptor.class, getClass().getClassLoader());
  }

  @Override
  public TokenRequestInterceptor get() {
    return new TokenRequestInterceptor(tokenStoreBinding.get());
  }
}
