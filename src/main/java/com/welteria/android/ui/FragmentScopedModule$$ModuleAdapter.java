/*
 * Dagger module adapter for FragmentScopedModule. It lists the two picker dialog fragments this
 * module's graph may inject. getBindings() contributes three provider adapters, for the notifier,
 * the fragment and the subscription handler, all sharing one module instance.
 */
package com.welteria.android.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class FragmentScopedModule$$ModuleAdapter
  extends ModuleAdapter<FragmentScopedModule>
{
  private static final Class<?>[] INCLUDES = new Class[0];
  /**
   * Member-injection keys for the color picker and brush size picker dialog fragments.
   */
  private static final String[] INJECTS = { "members/com.welteria.android.ui.draw.ColorPickerDialogFragment", "members/com.welteria.android.ui.draw.BrushSizePickerDialogFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = new Class[0];

  public FragmentScopedModule$$ModuleAdapter()
  {
    // Unlike ActivityScopedModule's adapter, the complete flag here is false, so the injected
    // fragments' dependencies may come from bindings in other modules.
    super(FragmentScopedModule.class, INJECTS, STATIC_INJECTIONS,
        false, INCLUDES, false, true);
  }

  @Override
  public final void getBindings(BindingsGroup bindings, FragmentScopedModule module)
  {
    bindings.contributeProvidesBinding("com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier", new FragmentScopedModule$$ModuleAdapter$ProvideNotifierProvidesAdapter(module));
    bindings.contributeProvidesBinding("android.support.v4.app.Fragment", new FragmentScopedModule$$ModuleAdapter$ProvideFragmentProvidesAdapter(module));
    bindings.contributeProvidesBinding("com.welteria.android.ui.base.AutoSubscriptionHandler", new FragmentScopedModule$$ModuleAdapter$ProvideSubscriptionHandlerProvidesAdapter(module));
  }
}
