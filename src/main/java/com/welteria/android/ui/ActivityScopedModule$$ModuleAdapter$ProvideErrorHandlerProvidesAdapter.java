/*
 * Dagger binding for ErrorHandler. It links three strategy bindings and combines them through the
 * static provideErrorHandler(). Unlike the activity, fragment manager and cache bindings, it is
 * registered as non-singleton, so every get() builds a new chain from whatever the strategy
 * bindings return at that moment.
 */
package com.welteria.android.ui;

import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityScopedModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter
  extends ProvidesBinding<ErrorHandler>
  implements Provider<ErrorHandler>
{
  private Binding<BackendErrorHandleStrategy> backendErrorHandleStrategy;
  private final ActivityScopedModule module;
  private Binding<LogoutOnUnauthorizedErrorHandleStrategy> unauthorizedErrorHandleStrategy;
  private Binding<UnknownErrorHandlerStrategy> unknownErrorHandlerStrategy;
  
  public ActivityScopedModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(ActivityScopedModule module)
  {
    // The false is the singleton flag, matching the absence of @Singleton on provideErrorHandler.
    super("com.welteria.android.error.ErrorHandler", false, "com.welteria.android.ui.ActivityScopedModule", "provideErrorHandler");
    this.module = module;
    setLibrary(true);
  }
  
  @Override
  public final void attach(Linker linker)
  {
    // There is one request per strategy type, each keyed by that strategy's fully qualified class
    // name. All three must resolve somewhere in the graph for linking to succeed.
    this.backendErrorHandleStrategy = (Binding<BackendErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.BackendErrorHandleStrategy", ActivityScopedModule.class, getClass().getClassLoader());
    this.unauthorizedErrorHandleStrategy = (Binding<LogoutOnUnauthorizedErrorHandleStrategy>) linker.requestBinding("com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy", ActivityScopedModule.class, getClass().getClassLoader());
    this.unknownErrorHandlerStrategy = (Binding<UnknownErrorHandlerStrategy>) linker.requestBinding("com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", ActivityScopedModule.class, getClass().getClassLoader());
  }
  
  @Override
  public final ErrorHandler get()
  {
    // The arguments go in the provider's parameter order (backend, unauthorized, unknown), and the
    // module reorders them when it builds the chain.
    return ActivityScopedModule.provideErrorHandler(this.backendErrorHandleStrategy.get(), this.unauthorizedErrorHandleStrategy.get(), this.unknownErrorHandlerStrategy.get());
  }
}
