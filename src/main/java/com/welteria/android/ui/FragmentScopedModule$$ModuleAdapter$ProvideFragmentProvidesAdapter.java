/*
 * Dagger singleton binding that returns the Fragment passed into FragmentScopedModule through
 * provideFragment() on the module instance. It has no dependencies of its own.
 */
package com.welteria.android.ui;

import android.support.v4.app.Fragment;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FragmentScopedModule$$ModuleAdapter$ProvideFragmentProvidesAdapter
  extends ProvidesBinding<Fragment>
  implements Provider<Fragment>
{
  private final FragmentScopedModule module;
  
  public FragmentScopedModule$$ModuleAdapter$ProvideFragmentProvidesAdapter(FragmentScopedModule module)
  {
    // The key is the plain support Fragment type, so every injection of Fragment in this graph
    // gets this one instance.
    super("android.support.v4.app.Fragment", true, "com.welteria.android.ui.FragmentScopedModule", "provideFragment");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final Fragment get()
  {
    return this.module.provideFragment();
  }
}
