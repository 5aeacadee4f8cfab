/*
 * Dagger provides-binding that builds the ErrorHandler. attach resolves the three strategy
 * bindings and the FieldErrorsPresenter binding by their keys, and get passes their instances to
 * LogErrorModule.provideErrorHandler, which chains the strategies in argument order and binds the
 * presenter to each of them. Because the binding is not a singleton, each get builds a new chain
 * from whatever the dependency bindings return.
 */
package com.welteria.android.error;

import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A provides binding for {@code LogErrorModule.provideErrorHandler(LogoutOnUnauthorizedErrorHandleStrategy, BackendErrorHandleStrategy, UnknownErrorHandlerStrategy, FieldErrorsPresenter)}.
 *
 */
public final class LogErrorModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {
  private final LogErrorModule module;
  /**
   * Resolved dependency bindings; unset until attach runs.
   */
  private Binding<LogoutOnUnauthorizedErrorHandleStrategy> logoutOnUnauthorizedErrorHandleStrategy;
  private Binding<BackendErrorHandleStrategy> backendErrorHandleStrategy;
  private Binding<UnknownErrorHandlerStrategy> unknownErrorHandlerStrategy;
  private Binding<FieldErrorsPresenter> fieldErrorsPresenter;

  public LogErrorModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(LogErrorModule module) {
    // Keys this binding under the ErrorHandler interface name, marks it as not a singleton, and
    // records the module class and provider method it stands for.
    super("com.welteria.android.error.ErrorHandler", false, "com.welteria.android.error.LogErrorModule", "provideErrorHandler");
    this.module = module;
    // Marked as a library binding, so graph validation does not flag it when nothing injects
    // ErrorHandler.
    setLibrary(true);
  }

  /**
   * Used internally to link bindings/providers together at run time according
   * to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Strategy bindings are looked up by class name, so each strategy type needs its own binding
    // in the graph.
    logoutOnUnauthorizedErrorHandleStrategy = (Binding<LogoutOnUnauthorizedErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", LogErrorModule.class, getClass().getClassLoader());
    backendErrorHandleStrategy = (Binding<BackendErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.BackendErrorHandleStrategy", LogErrorModule.class, getClass().getClassLoader());
    unknownErrorHandlerStrategy = (Binding<UnknownErrorHandlerStrategy>) linker.requestBinding("com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", LogErrorModule.class, getClass().getClassLoader());
    // Resolved through the FieldErrorsPresenter key, which this module itself binds to
    // FieldErrorsLogPresenter.
    fieldErrorsPresenter = (Binding<FieldErrorsPresenter>) linker.requestBinding("com.welteria.android.error.FieldErrorsPresenter", LogErrorModule.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override
  public ErrorHandler get() {
    // Argument order becomes chain order: LogoutOnUnauthorizedErrorHandleStrategy is tried first,
    // BackendErrorHandleStrategy second and UnknownErrorHandlerStrategy last.
    return LogErrorModule.provideErrorHandler(logoutOnUnauthorizedErrorHandleStrategy.get(), backendErrorHandleStrategy.get(), unknownErrorHandlerStrategy.get(), fieldErrorsPresenter.get());
  }
}
