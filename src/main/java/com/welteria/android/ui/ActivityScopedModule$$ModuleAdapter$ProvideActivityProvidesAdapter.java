/*
 * Dagger binding that supplies the FragmentActivity held by ActivityScopedModule. It has no
 * dependencies, so get() just forwards to provideActivity() on the module instance.
 */
package com.welteria.android.ui;

import android.support.v4.app.FragmentActivity;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideActivityProvidesAdapter
  extends ProvidesBinding<FragmentActivity>
  implements Provider<FragmentActivity>
{
  private final ActivityScopedModule module;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideActivityProvidesAdapter(ActivityScopedModule module)
  {
    // The arguments are the key (the type's name), a singleton flag set to true, and the names of
    // the providing module and method.
    super("android.support.v4.app.FragmentActivity", true, "com.welteria.android.ui.ActivityScopedModule", "provideActivity");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final FragmentActivity get()
  {
    return this.module.provideActivity();
  }
}
