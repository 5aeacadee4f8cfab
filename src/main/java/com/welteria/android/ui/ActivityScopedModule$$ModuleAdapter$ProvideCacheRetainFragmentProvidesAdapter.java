/*
 * Dagger binding for CacheRetainFragment. It depends on the FragmentManager binding, and get()
 * hands that manager to provideCacheRetainFragment(), which reuses the tagged fragment or adds a
 * new one.
 */
package com.welteria.android.ui;

import android.support.v4.app.FragmentManager;

import com.welteria.android.ui.base.CacheRetainFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideCacheRetainFragmentProvidesAdapter
  extends ProvidesBinding<CacheRetainFragment>
  implements Provider<CacheRetainFragment>
{
  /**
   * Filled by attach() and null until linking.
   */
  private Binding<FragmentManager> fragmentManager;
  private final ActivityScopedModule module;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideCacheRetainFragmentProvidesAdapter(ActivityScopedModule module)
  {
    super("com.welteria.android.ui.base.CacheRetainFragment", true, "com.welteria.android.ui.ActivityScopedModule", "provideCacheRetainFragment");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final void attach(Linker linker)
  {
    // The requested key is the FragmentManager's fully qualified name. It must equal the key under
    // which the FragmentManager adapter is contributed, or the link fails.
    this.fragmentManager = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", ActivityScopedModule.class, getClass().getClassLoader());
  }
  
  @Override
  public final CacheRetainFragment get()
  {
    return this.module.provideCacheRetainFragment(this.fragmentManager.get());
  }
}
