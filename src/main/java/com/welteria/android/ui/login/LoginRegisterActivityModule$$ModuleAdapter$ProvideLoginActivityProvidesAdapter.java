/*
 * A Dagger provides-binding that returns the PreLoginActivity held by the module. It has no
 * dependencies, so there is no attach step. The module returns its stored activity on every call.
 */
package com.welteria.android.ui.login;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager for a specific module's binding and other behavior.
 */
public final class LoginRegisterActivityModule$$ModuleAdapter$ProvideLoginActivityProvidesAdapter extends ProvidesBinding<PreLoginActivity> implements Provider<PreLoginActivity> {

	private final LoginRegisterActivityModule module;

	public LoginRegisterActivityModule$$ModuleAdapter$ProvideLoginActivityProvidesAdapter(LoginRegisterActivityModule module) {
		super("com.welteria.android.ui.login.PreLoginActivity", true, "com.welteria.android.ui.login.LoginRegisterActivityModule", "provideLoginActivity");
		this.module = module;
		setLibrary(false);
	}

	@Override
	public final PreLoginActivity get() {
		// Always yields the activity the module was constructed with.
		return module.provideLoginActivity();
	}

}
