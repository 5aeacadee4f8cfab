/*
 * Dagger singleton binding that supplies the activity's support FragmentManager by calling
 * provideFragmentManager() on the module. It needs no other bindings, so it overrides only get().
 */
package com.welteria.android.ui;

import android.support.v4.app.FragmentManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideFragmentManagerProvidesAdapter
  extends ProvidesBinding<FragmentManager>
  implements Provider<FragmentManager>
{
  private final ActivityScopedModule module;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideFragmentManagerProvidesAdapter(ActivityScopedModule module)
  {
    super("android.support.v4.app.FragmentManager", true, "com.welteria.android.ui.ActivityScopedModule", "provideFragmentManager");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final FragmentManager get()
  {
    // The singleton flag makes the first manager returned the one shared by dependents such as the
    // CacheRetainFragment binding.
    return this.module.provideFragmentManager();
  }
}
