/*
 * A Dagger binding that constructs LoginFragment and fills its account service and status handler
 * fields. attach resolves both bindings, plus BaseFragment's members injector, through the linker,
 * and it must precede get or injectMembers. injectMembers sets this class's two fields first and
 * then lets the supertype binding fill the inherited ones.
 */
package com.welteria.android.ui.login;

import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A per-class injection adapter.
 */
public final class LoginFragment$$InjectAdapter extends Binding<LoginFragment> implements MembersInjector<LoginFragment>, Provider<LoginFragment> {

	private Binding<UserAccountService> userAccountService;
	private Binding<UserProfileUpdateStatusHandler> statusHandler;
	private Binding<BaseFragment> supertype;

	/**
	 * Creates a new instance of this class.
	 */
	public LoginFragment$$InjectAdapter() {
		// The false flag marks the binding as not singleton. get constructs a new fragment on
		// every call.
		super("com.welteria.android.ui.login.LoginFragment", "members/com.welteria.android.ui.login.LoginFragment", false, LoginFragment.class);
	}

	/**
	 * Used internally to initialize this binding.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		userAccountService = (Binding<UserAccountService>)linker.requestBinding("com.welteria.android.core.registration.UserAccountService", LoginFragment.class, getClass().getClassLoader());
		statusHandler = (Binding<UserProfileUpdateStatusHandler>)linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", LoginFragment.class, getClass().getClassLoader());
		// Requested without requiring BaseFragment to declare injections of its own.
		supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.welteria.android.ui.base.BaseFragment", LoginFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance.
	 */
	@Override
	public final void injectMembers(LoginFragment object) {
		// Each value comes from the binding resolved in attach. Before attach, these fields are
		// null.
		object.userAccountService = userAccountService.get();
		object.statusHandler = statusHandler.get();
		supertype.injectMembers(object);
	}

	/**
	 * Returns a fully-injected instance of this class.
	 */
	@Override
	public final LoginFragment get() {
		LoginFragment result = new LoginFragment();
		injectMembers(result);
		return result;
	}

}
