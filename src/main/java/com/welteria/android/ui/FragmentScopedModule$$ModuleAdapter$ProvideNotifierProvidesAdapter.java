/*
 * Dagger singleton binding that supplies the FragmentLifecycleCallbacks$Notifier given to
 * FragmentScopedModule, by forwarding get() to provideNotifier(). It links no other bindings.
 */
package com.welteria.android.ui;

import com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class FragmentScopedModule$$ModuleAdapter$ProvideNotifierProvidesAdapter
  extends ProvidesBinding<FragmentLifecycleCallbacks$Notifier>
  implements Provider<FragmentLifecycleCallbacks$Notifier>
{
  private final FragmentScopedModule module;
  
  public FragmentScopedModule$$ModuleAdapter$ProvideNotifierProvidesAdapter(FragmentScopedModule module)
  {
    // The key and method name must match the module's provider. setLibrary(true) below marks this
    // as a library binding for Dagger's graph checks.
    super("com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier", true, "com.welteria.android.ui.FragmentScopedModule", "provideNotifier");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final FragmentLifecycleCallbacks$Notifier get()
  {
    return this.module.provideNotifier();
  }
}
