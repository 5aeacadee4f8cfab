/*
 * A Dagger provides-binding for ErrorHandler that is backed by
 * LoginRegisterActivityModule.provideErrorHandler. attach fetches the bindings for the
 * backend-error strategy and the unknown-error strategy. Each get then pulls one instance of each
 * and passes them to the module in the order of its parameters. The true flag in the constructor
 * marks the binding as singleton, matching the module method's @Singleton.
 */
package com.welteria.android.ui.login;

import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;
import com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager for a specific module's binding and other behavior.
 */
public final class LoginRegisterActivityModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter extends ProvidesBinding<ErrorHandler> implements Provider<ErrorHandler> {

	private final LoginRegisterActivityModule module;
	private Binding<BackendErrorWithUnauthorizedStrategy> strategy;
	private Binding<UnknownErrorHandlerStrategy> unknownStrategy;

	public LoginRegisterActivityModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(LoginRegisterActivityModule module) {
		super("com.welteria.android.error.ErrorHandler", true, "com.welteria.android.ui.login.LoginRegisterActivityModule", "provideErrorHandler");
		this.module = module;
		// Not a library binding, so Dagger treats it as one the graph is expected to use.
		setLibrary(false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		strategy = (Binding<BackendErrorWithUnauthorizedStrategy>)linker.requestBinding("com.welteria.android.ui.login.error.BackendErrorWithUnauthorizedStrategy", LoginRegisterActivityModule.class, getClass().getClassLoader());
		unknownStrategy = (Binding<UnknownErrorHandlerStrategy>)linker.requestBinding("com.welteria.android.error.strategies.UnknownErrorHandlerStrategy", LoginRegisterActivityModule.class, getClass().getClassLoader());
	}

	@Override
	public final ErrorHandler get() {
		// Both strategy bindings are resolved in attach, so get must not run before attach.
		return module.provideErrorHandler(strategy.get(), unknownStrategy.get());
	}

}
