/*
 * Dagger binding for Cache. During linking it requests the CacheRetainFragment binding, and get()
 * passes that fragment to provideCache(), which returns the fragment's cache field.
 */
package com.welteria.android.ui;

import com.welteria.android.core.cache.Cache;
import com.welteria.android.ui.base.CacheRetainFragment;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideCacheProvidesAdapter
  extends ProvidesBinding<Cache>
  implements Provider<Cache>
{
  private Binding<CacheRetainFragment> cacheRetainFragment;
  private final ActivityScopedModule module;

  public ActivityScopedModule$$ModuleAdapter$ProvideCacheProvidesAdapter(ActivityScopedModule module)
  {
    super("com.welteria.android.core.cache.Cache", true, "com.welteria.android.ui.ActivityScopedModule", "provideCache");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final void attach(Linker linker)
  {
    // attach() must run before get(), because this field stays null until the linker fills it.
    this.cacheRetainFragment = (Binding<CacheRetainFragment>) linker.requestBinding("com.welteria.android.ui.base.CacheRetainFragment", ActivityScopedModule.class, getClass().getClassLoader());
  }

  @Override
  public final Cache get()
  {
    // The fragment is fetched from its binding on each call. Both bindings are declared singleton,
    // so dependents get the same fragment and cache each time.
    return this.module.provideCache(this.cacheRetainFragment.get());
  }
}
