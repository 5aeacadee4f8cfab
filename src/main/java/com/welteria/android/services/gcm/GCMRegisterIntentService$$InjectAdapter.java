/*
 * Creates and fills GCMRegisterIntentService for the Dagger graph. attach resolves the BackendAPI
 * and ErrorHandler bindings. injectMembers assigns their instances to the service's fields, and
 * get constructs a new service and runs the same injection.
 */
package com.welteria.android.services.gcm;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GCMRegisterIntentService$$InjectAdapter extends Binding<GCMRegisterIntentService> implements Provider<GCMRegisterIntentService>, MembersInjector<GCMRegisterIntentService> {
  private Binding<BackendAPI> backendAPIBinding;
  private Binding<ErrorHandler> errorHandlerBinding;

  public GCMRegisterIntentService$$InjectAdapter() {
    // The second key, with its members/ prefix, matches the module's INJECTS entry; this lets
    // inject(this) on the service reach this adapter.
    super("com.welteria.android.services.gcm.GCMRegisterIntentService", "members/com.welteria.android.services.gcm.GCMRegisterIntentService", false, GCMRegisterIntentService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    backendAPIBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", GCMRegisterIntentService.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", GCMRegisterIntentService.class, getClass().getClassLoader());
  }

  @Override
  public final GCMRegisterIntentService get() {
    GCMRegisterIntentService result = new GCMRegisterIntentService();
    injectMembers(result);
    return result;
  }

  @Override
  public final void injectMembers(GCMRegisterIntentService object) {
    // Direct assignment requires the fields to be non-private in this package; this path fills the
    // instance that Android created.
    object.backendAPI = backendAPIBinding.get();
    object.errorHandler = errorHandlerBinding.get();
  }
}
