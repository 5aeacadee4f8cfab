/*
 * Dagger binding for TokenPreferencesImpl: attach resolves the StoreFactory binding through the
 * linker, and get constructs a new TokenPreferencesImpl from it, so attach has to come first.
 */
package com.welteria.android.core.auth.preferences;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<TokenPreferencesImpl>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the injectable constructor {@link TokenPreferencesImpl#TokenPreferencesImpl}.
 * </ul>
 * @see TokenPreferencesImpl
 */
public final class TokenPreferencesImpl$$InjectAdapter extends Binding<TokenPreferencesImpl> implements Provider<TokenPreferencesImpl> {
  /**
   * Null until attach runs.
   */
  private Binding<StoreFactory> storeFactoryBinding;

  public TokenPreferencesImpl$$InjectAdapter() {
    // The false flag means no instance is shared; each get creates another store wrapper.
    super("com.welteria.android.core.auth.preferences.TokenPreferencesImpl", "members/com.welteria.android.core.auth.preferences.TokenPreferencesImpl", false, TokenPreferencesImpl.class);
  }

  @Override
  public void attach(Linker linker) {
    // The cast is unchecked; the linker returns whatever binding is registered under the
    // StoreFactory key.
    storeFactoryBinding = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", TokenPreferencesImpl.class, getClass().getClassLoader());
  }

  @Override
  public TokenPreferencesImpl get() {
    // Every instance built here creates its own Store through the factory.
    return new TokenPreferencesImpl(storeFactoryBinding.get());
  }
}
