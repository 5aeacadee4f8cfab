/*
 * Registers LoginRegisterActivityModule with Dagger. It lists the types whose members this
 * module's graph may inject and, in getBindings, contributes three provides-bindings that wrap the
 * module's methods, all sharing the one module instance passed in.
 */
package com.welteria.android.ui.login;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class LoginRegisterActivityModule$$ModuleAdapter extends ModuleAdapter<LoginRegisterActivityModule> {

	private static final Class<?>[] STATIC_INJECTIONS = { };

	private static final Class<?>[] INCLUDES = { };

	/**
	 * The members/ prefix marks members-injection keys. These are the six types this module
	 * declares it can inject, including AvatarPickFragment from another package.
	 */
	private static final String[] INJECTS = {
		"members/com.welteria.android.ui.login.PreLoginActivity",
		"members/com.welteria.android.ui.login.PickLoginTypeFragment",
		"members/com.welteria.android.ui.login.RegistrationFragment",
		"members/com.welteria.android.ui.login.InvitationQueueFragment",
		"members/com.welteria.android.ui.login.LoginFragment",
		"members/com.welteria.android.ui.avatar.AvatarPickFragment",
	};

	public LoginRegisterActivityModule$$ModuleAdapter() {
		// By argument position, the flags mark the module as overriding, complete and not a
		// library. Both the static-injection and include lists are empty.
		super(LoginRegisterActivityModule.class, INJECTS, STATIC_INJECTIONS, true, INCLUDES, true, false);
	}

	@Override
	public final void getBindings(BindingsGroup bindings, LoginRegisterActivityModule module) {
		// Each key matches the provided type's binary name. The nested listener type is written
		// with $.
		bindings.contributeProvidesBinding("com.welteria.android.ui.login.PreLoginActivity", new LoginRegisterActivityModule$$ModuleAdapter$ProvideLoginActivityProvidesAdapter(module));
		bindings.contributeProvidesBinding("com.welteria.android.ui.login.PickLoginTypeFragment$PickTypeListener", new LoginRegisterActivityModule$$ModuleAdapter$ProvidePickTypeListenerProvidesAdapter(module));
		bindings.contributeProvidesBinding("com.welteria.android.error.ErrorHandler", new LoginRegisterActivityModule$$ModuleAdapter$ProvideErrorHandlerProvidesAdapter(module));
	}
}
