/*
 * Supplies GCMModule's ErrorHandler binding to the Dagger object graph. attach runs first and
 * looks up the four dependency bindings by their fully qualified key strings. get then resolves
 * each one and passes them to GCMModule.provideErrorHandler. Because the binding is not a
 * singleton, each get call builds a new ChainErrorHandler.
 */
package com.welteria.android.services.gcm;

import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class GCMModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {
  private final GCMModule module;
  private Binding<LogoutOnUnauthorizedErrorHandleStrategy> logoutStrategyBinding;
  private Binding<BackendErrorHandleStrategy> backendStrategyBinding;
  private Binding<UnknownErrorHandlerStrategy> unknownStrategyBinding;
  private Binding<FieldErrorsPresenter> fieldErrorsPresenterBinding;

  public GCMModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(GCMModule module) {
    // The false argument marks the binding as non-singleton, so the graph calls get for every
    // injection; the module class and method names describe where the binding comes from.
    super("com.welteria.android.error.ErrorHandler", false, "com.welteria.android.services.gcm.GCMModule", "provideErrorHandler");
    this.module = module;
    setLibrary(false);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void attach(Linker linker) {
    // All four bindings must be requested here before get runs. GCMModule.class is passed as the
    // requester for failure messages, and the class loader is used to load the keyed classes.
    logoutStrategyBinding = (Binding<LogoutOnUnauthorizedErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", GCMModule.class, getClass().getClassLoader());
    backendStrategyBinding = (Binding<BackendErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.BackendErrorHandleStrategy", GCMModule.class, getClass().getClassLoader());
    unknownStrategyBinding = (Binding<UnknownErrorHandlerStrategy>) linker.requestBinding("com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", GCMModule.class, getClass().getClassLoader());
    fieldErrorsPresenterBinding = (Binding<FieldErrorsPresenter>) linker.requestBinding("com.welteria.android.error.FieldErrorsPresenter", GCMModule.class, getClass().getClassLoader());
  }

  @Override
  public final ErrorHandler get() {
    // Argument order must match provideErrorHandler's parameters: logout, backend and unknown
    // strategies, then the field errors presenter.
    return GCMModule.provideErrorHandler(logoutStrategyBinding.get(), backendStrategyBinding.get(), unknownStrategyBinding.get(), fieldErrorsPresenterBinding.get());
  }
}
