/*
 * Dagger singleton binding that returns the ActivityLifecycleCallbacks$Notifier passed into
 * ActivityScopedModule's constructor. It has no dependencies, so there is no attach(), and get()
 * forwards to provideLifecycleNotifier().
 */
package com.welteria.android.ui;

import com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideLifecycleNotifierProvidesAdapter
  extends ProvidesBinding<ActivityLifecycleCallbacks$Notifier>
  implements Provider<ActivityLifecycleCallbacks$Notifier>
{
  private final ActivityScopedModule module;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideLifecycleNotifierProvidesAdapter(ActivityScopedModule module)
  {
    // The key keeps the '$' form of the type name exactly, and a dependent must request that same
    // string for the linker to match it.
    super("com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier", true, "com.welteria.android.ui.ActivityScopedModule", "provideLifecycleNotifier");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final ActivityLifecycleCallbacks$Notifier get()
  {
    return this.module.provideLifecycleNotifier();
  }
}
