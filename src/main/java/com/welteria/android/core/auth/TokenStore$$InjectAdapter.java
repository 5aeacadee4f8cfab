/*
 * Dagger binding for TokenStore: attach asks the linker for the TokenPreferences binding, and get
 * then builds a new TokenStore from that binding's current value, so attach must run before get.
 */
package com.welteria.android.core.auth;

import com.welteria.android.core.auth.preferences.TokenPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<TokenStore>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructor {@link TokenStore#TokenStore}.
 * </ul>
 * @see TokenStore
 */
public final class TokenStore$$InjectAdapter extends Binding<TokenStore> implements Provider<TokenStore> {
  /**
   * Stays null until attach runs; calling get earlier throws a NullPointerException.
   */
  private Binding<TokenPreferences> preferencesBinding;

  public TokenStore$$InjectAdapter() {
    // The false flag marks the binding as not singleton, so each get returns a fresh TokenStore.
    super("com.welteria.android.core.auth.TokenStore", "members/com.welteria.android.core.auth.TokenStore", false, TokenStore.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keyed by the fully qualified type name, with TokenStore recorded as the class that needs it.
    preferencesBinding = (Binding<TokenPreferences>) linker.requestBinding("com.welteria.android.core.auth.preferences.TokenPreferences", TokenStore.class, getClass().getClassLoader());
  }

  @Override
  public TokenStore get() {
    // Each call reads the preferences binding again rather than caching its value.
    return new TokenStore(preferencesBinding.get());
  }
}
