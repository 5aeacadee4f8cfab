package com.welteria.android.core.user;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link UserProfileStoreImpl}'s constructor.
 *
 */
public final class UserProfileStoreImpl$$InjectAdapter extends Binding<UserProfileStoreImpl> implements Provider<UserProfileStoreImpl> {
  private Binding<StoreFactory> storeFactory;

  public UserProfileStoreImpl$$InjectAdapter() {
    super("com.welteria.android.core.user.UserProfileStoreImpl", "members/com.welteria.android.core.user.UserProfileStoreImpl", false, UserProfileStoreImpl.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    storeFactory = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", UserProfileStoreImpl.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public UserProfileStoreImpl get() {
    return new UserProfileStoreImpl(storeFactory.get());
  }

}
