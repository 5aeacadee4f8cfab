/*
 * Dagger module adapter that describes ActivityScopedModule to the object graph: which classes its
 * graph may inject and which bindings it contributes. getBindings() registers seven provider
 * adapters, each keyed by the fully qualified name of the type it supplies. All of them wrap the
 * same module instance, so they all read the activity and notifier given to that module.
 */
package com.welteria.android.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ActivityScopedModule$$ModuleAdapter
  extends ModuleAdapter<ActivityScopedModule>
{
  private static final Class<?>[] INCLUDES = new Class[0];
  /**
   * Entries prefixed "members/" are member-injection keys for the keyboard views, the subscription
   * dialog fragment and the picture details activity.
   */
  private static final String[] INJECTS = { "members/com.welteria.android.ui.ime.ArtworkKeyboardView", "members/com.welteria.android.ui.ime.view.InKeyboardArtworkGridView", "members/com.welteria.android.ui.subscription.SubscriptionDialogFragment", "members/com.welteria.android.ui.main.artworks.PictureDetailsActivity" };
  private static final Class<?>[] STATIC_INJECTIONS = new Class[0];

  public ActivityScopedModule$$ModuleAdapter()
  {
    // The arguments after the inject lists mean: not an overriding module, no included modules,
    // complete (every dependency must resolve within the graph), and library.
    super(ActivityScopedModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, true, true);
  }

  @Override
  public final void getBindings(BindingsGroup bindings, ActivityScopedModule module)
  {
    // Each key here must equal the key passed inside the matching adapter's constructor, or
    // requests for that type will not resolve.
    bindings.contributeProvidesBinding("android.support.v4.app.FragmentActivity", new ActivityScopedModule$$ModuleAdapter$ProvideActivityProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.support.v4.app.FragmentManager", new ActivityScopedModule$$ModuleAdapter$ProvideFragmentManagerProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.ui.base.CacheRetainFragment", new ActivityScopedModule$$ModuleAdapter$ProvideCacheRetainFragmentProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier", new ActivityScopedModule$$ModuleAdapter$ProvideLifecycleNotifierProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.core.cache.Cache", new ActivityScopedModule$$ModuleAdapter$ProvideCacheProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.error.ErrorMessagePresenter", new ActivityScopedModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.error.ErrorHandler", new ActivityScopedModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(module));
  }
}
