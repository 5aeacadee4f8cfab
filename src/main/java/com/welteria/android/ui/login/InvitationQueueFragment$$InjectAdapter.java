/*
 * A Dagger binding that constructs InvitationQueueFragment and fills its @Inject fields. attach
 * has to run first: it asks the linker for bindings to the profile repository, the account
 * service, the status handler and BaseFragment's members injector. injectMembers then copies one
 * value from each binding into the fragment's package-private fields and hands the object to the
 * supertype binding for its inherited fields. get combines construction with that injection.
 */
package com.welteria.android.ui.login;

import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.ui.base.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A per-class injection adapter.
 */
public final class InvitationQueueFragment$$InjectAdapter extends Binding<InvitationQueueFragment> implements MembersInjector<InvitationQueueFragment>, Provider<InvitationQueueFragment> {

	private Binding<UserProfileRepository> userProfileRepository;
	private Binding<UserAccountService> userAccountService;
	private Binding<UserProfileUpdateStatusHandler> statusHandler;
	private Binding<BaseFragment> supertype;

	/**
	 * Creates a new instance of this class.
	 */
	public InvitationQueueFragment$$InjectAdapter() {
		// The provide key is the class name, and the members key is the same name prefixed with
		// members/. The false flag marks the binding as not singleton, and get builds a new
		// fragment on every call.
		super("com.welteria.android.ui.login.InvitationQueueFragment", "members/com.welteria.android.ui.login.InvitationQueueFragment", false, InvitationQueueFragment.class);
	}

	/**
	 * Used internally to initialize this binding.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final void attach(Linker linker) {
		userProfileRepository = (Binding<UserProfileRepository>)linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", InvitationQueueFragment.class, getClass().getClassLoader());
		userAccountService = (Binding<UserAccountService>)linker.requestBinding("com.welteria.android.core.registration.UserAccountService", InvitationQueueFragment.class, getClass().getClassLoader());
		statusHandler = (Binding<UserProfileUpdateStatusHandler>)linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", InvitationQueueFragment.class, getClass().getClassLoader());
		// This requests BaseFragment's members-only binding. The false flag lets BaseFragment have
		// no injections of its own.
		supertype = (Binding<BaseFragment>)linker.requestBinding("members/com.welteria.android.ui.base.BaseFragment", InvitationQueueFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance.
	 */
	@Override
	public final void injectMembers(InvitationQueueFragment object) {
		// Each get returns whatever the linker bound for that key. These fields are null until
		// attach has run, so injectMembers needs attach first.
		object.userProfileRepository = userProfileRepository.get();
		object.userAccountService = userAccountService.get();
		object.statusHandler = statusHandler.get();
		// Inherited fields are filled by BaseFragment's own binding, so they are not repeated
		// here.
		supertype.injectMembers(object);
	}

	/**
	 * Returns a fully-injected instance of this class.
	 */
	@Override
	public final InvitationQueueFragment get() {
		InvitationQueueFragment result = new InvitationQueueFragment();
		injectMembers(result);
		return result;
	}

}
