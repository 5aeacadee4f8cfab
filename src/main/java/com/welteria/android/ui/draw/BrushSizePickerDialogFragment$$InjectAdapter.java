/*
 * Supplies BrushSizePickerDialogFragment instances to Dagger's runtime graph. attach looks up
 * bindings for the subscription handler, the paid-subscription service and the BaseDialogFragment
 * members, and get or injectMembers then fills the fragment's fields from them. attach has to run
 * first, because the three binding fields stay null until it does.
 */
package com.welteria.android.ui.draw;

import com.welteria.android.core.subscriptions.PaidSubscriptionQueryService;
import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.BaseDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link BrushSizePickerDialogFragment}'s members.
 *
 **/
public final class BrushSizePickerDialogFragment$$InjectAdapter extends Binding<BrushSizePickerDialogFragment>
    implements MembersInjector<BrushSizePickerDialogFragment>, Provider<BrushSizePickerDialogFragment> {
  private Binding<AutoSubscriptionHandler> autoSubscriptionHandler;
  private Binding<PaidSubscriptionQueryService> paidSubscriptionQueryService;
  private Binding<BaseDialogFragment> supertype;

  public BrushSizePickerDialogFragment$$InjectAdapter() {
    // The first key provides the fragment itself and the second its members; false marks the
    // binding as not a singleton, so each get builds a new fragment.
    super("com.welteria.android.ui.draw.BrushSizePickerDialogFragment", "members/com.welteria.android.ui.draw.BrushSizePickerDialogFragment", false, BrushSizePickerDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    autoSubscriptionHandler = (Binding<AutoSubscriptionHandler>) linker.requestBinding("com.welteria.android.ui.base.AutoSubscriptionHandler", BrushSizePickerDialogFragment.class, getClass().getClassLoader());
    paidSubscriptionQueryService = (Binding<PaidSubscriptionQueryService>) linker.requestBinding("com.welteria.android.core.subscriptions.PaidSubscriptionQueryService", BrushSizePickerDialogFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, with mustHaveInjections false and library
    // true, so linking still succeeds if BaseDialogFragment has no injectable fields of its own.
    supertype = (Binding<BaseDialogFragment>) linker.requestBinding("members/com.welteria.android.ui.base.BaseDialogFragment", BrushSizePickerDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Returns a new instance with its members injected.
   */
  @Override
  public BrushSizePickerDialogFragment get() {
    BrushSizePickerDialogFragment result = new BrushSizePickerDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the
   * given instance, optionally including fields from the super class.
   */
  @Override
  public void injectMembers(BrushSizePickerDialogFragment object) {
    object.autoSubscriptionHandler = autoSubscriptionHandler.get();
    object.paidSubscriptionQueryService = paidSubscriptionQueryService.get();
    // The fragment's own two fields are set first, then the superclass's fields through the
    // BaseDialogFragment members binding.
    supertype.injectMembers(object);
  }
}
