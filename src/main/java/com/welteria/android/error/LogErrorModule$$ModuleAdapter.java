/*
 * Dagger module adapter for LogErrorModule: newModule creates the module, and getBindings
 * registers one provides-binding per provider method under the key of the interface it returns.
 * Each binding resolves its own dependencies later, when the graph links.
 */
package com.welteria.android.error;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A submodule of {@link LogErrorModule}
 * that provides the keys and all the binding needed to satisfy them.
 *
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LogErrorModule$$ModuleAdapter extends ModuleAdapter<LogErrorModule> {

  // Empty arrays: the module declares no injection entry points, no static injections and no
  // included modules.
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public LogErrorModule$$ModuleAdapter() {
    // Passes false for overrides and complete and true for library, so the module may depend on
    // bindings defined elsewhere, such as the strategies, and its bindings are not reported when
    // unused.
    super(LogErrorModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public LogErrorModule newModule() {
    // Plain constructor call, because every provider method is static and the module holds no
    // state.
    return new LogErrorModule();
  }

  // Registration order is free: the ErrorHandler adapter finds FieldErrorsPresenter by key only
  // when attach runs.
  @Override
  public void getBindings(BindingsGroup map, LogErrorModule module) {
    // provides@provideErrorMessagePresenter(ErrorMessageLogPresenter)
    map.contributeProvidesBinding("com.welteria.android.error.ErrorMessagePresenter", new LogErrorModule$$ModuleAdapter$ProvideErrorMessagePresenterProvidesAdapter(module));
    // provides@provideFieldErrorPresenter(FieldErrorsLogPresenter)
    map.contributeProvidesBinding("com.welteria.android.error.FieldErrorsPresenter", new LogErrorModule$$ModuleAdapter$ProvideFieldErrorPresenterProvidesAdapter(module));
    // provides@provideErrorHandler(LogoutOnUnauthorizedErrorHandleStrategy,BackendErrorHandleStrategy,UnknownErrorHandlerStrategy,FieldErrorsPresenter)
    map.contributeProvidesBinding("com.welteria.android.error.ErrorHandler", new LogErrorModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(module));
  }
}
