/*
 * Dagger singleton binding that returns the AutoSubscriptionHandler passed to
 * FragmentScopedModule's constructor, via provideSubscriptionHandler(). It has no dependencies, so
 * only get() is overridden.
 */
package com.welteria.android.ui;

import com.welteria.android.ui.base.AutoSubscriptionHandler;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FragmentScopedModule$$ModuleAdapter$ProvideSubscriptionHandlerProvidesAdapter
  extends ProvidesBinding<AutoSubscriptionHandler>
  implements Provider<AutoSubscriptionHandler>
{
  private final FragmentScopedModule module;
  
  public FragmentScopedModule$$ModuleAdapter$ProvideSubscriptionHandlerProvidesAdapter(FragmentScopedModule module)
  {
    // With the singleton flag set to true, dependents within one graph share the single handler
    // the module holds.
    super("com.welteria.android.ui.base.AutoSubscriptionHandler", true, "com.welteria.android.ui.FragmentScopedModule", "provideSubscriptionHandler");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final AutoSubscriptionHandler get()
  {
    return this.module.provideSubscriptionHandler();
  }
}
