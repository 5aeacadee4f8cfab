/*
 * Registers GCMModule with the Dagger graph. It names GCMRegisterIntentService as the only class
 * this module injects, creates module instances, and contributes three provides bindings keyed by
 * interface name.
 */
package com.welteria.android.services.gcm;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class GCMModule$$ModuleAdapter extends ModuleAdapter<GCMModule> {
  private static final String[] INJECTS = { "members/com.welteria.android.services.gcm.GCMRegisterIntentService", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
  };

  public GCMModule$$ModuleAdapter() {
    // The boolean arguments, in order, mark the module as non-overriding, complete and
    // non-library.
    super(GCMModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, false);
  }

  @Override
  public final GCMModule newModule() {
    return new GCMModule();
  }

  @Override
  public final void getBindings(BindingsGroup keyToBindings, GCMModule moduleInstance) {
    // These keys must match the strings other adapters pass to requestBinding; the ErrorHandler
    // binding depends on the FieldErrorsPresenter binding contributed on the next line.
    keyToBindings.contributeProvidesBinding("com.welteria.android.error.ErrorMessagePresenter", new GCMModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(moduleInstance));
    keyToBindings.contributeProvidesBinding("com.welteria.android.error.FieldErrorsPresenter", new GCMModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter(moduleInstance));
    keyToBindings.contributeProvidesBinding("com.welteria.android.error.ErrorHandler", new GCMModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(moduleInstance));
  }
}
