/*
 * A Dagger provides-binding that supplies PickLoginTypeFragment.PickTypeListener from a
 * PreLoginActivity.PickTypeHandler. attach must resolve the handler binding first. get then passes
 * the handler to the module, which returns it unchanged, so the listener and the handler are the
 * same object.
 */
package com.welteria.android.ui.login;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A manager for a specific module's binding and other behavior.
 */
public final class LoginRegisterActivityModule$$ModuleAdapter$ProvidePickTypeListenerProvidesAdapter extends ProvidesBinding<PickLoginTypeFragment.PickTypeListener> implements Provider<PickLoginTypeFragment.PickTypeListener> {

	private final LoginRegisterActivityModule module;
	private Binding<PreLoginActivity.PickTypeHandler> pickTypeHandler;

	public LoginRegisterActivityModule$$ModuleAdapter$ProvidePickTypeListenerProvidesAdapter(LoginRegisterActivityModule module) {
		super("com.welteria.android.ui.login.PickLoginTypeFragment$PickTypeListener", true, "com.welteria.android.ui.login.LoginRegisterActivityModule", "providePickTypeListener");
		this.module = module;
		setLibrary(false);
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		// The nested handler type is looked up by its binary name, with $ before the inner class.
		pickTypeHandler = (Binding<PreLoginActivity.PickTypeHandler>)linker.requestBinding("com.welteria.android.ui.login.PreLoginActivity$PickTypeHandler", LoginRegisterActivityModule.class, getClass().getClassLoader());
	}

	@Override
	public final PickLoginTypeFragment.PickTypeListener get() {
		return module.providePickTypeListener(pickTypeHandler.get());
	}

}
