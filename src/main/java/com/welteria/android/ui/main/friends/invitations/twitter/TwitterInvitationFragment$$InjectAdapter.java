/*
 * Wires TwitterInvitationFragment into Dagger's runtime binding model. attach must run first: it
 * asks the Linker for one binding per injected dependency, keyed by fully qualified class name,
 * and for a members binding of ChatUIFragment. injectMembers then reads a value from each binding
 * into the fragment's package-visible fields, and then hands the same object to the ChatUIFragment
 * binding so the parent's fields are filled too. get builds a fragment with the no-argument
 * constructor and runs the same injection on it.
 */
package com.welteria.android.ui.main.friends.invitations.twitter;

import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.friends.invites.twitter.TwitterMatchingService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.login.twitter.TwitterLoginPerformer;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TwitterInvitationFragment$$InjectAdapter extends Binding<TwitterInvitationFragment> implements MembersInjector<TwitterInvitationFragment>, Provider<TwitterInvitationFragment> {
	private Binding<TwitterMatchingService> matchingService;
	private Binding<InvitationContentRenderer> contentRenderer;
	private Binding<TwitterAuthDataStore> authDataStore;
	private Binding<Cache> cache;
	private Binding<TwitterLoginPerformer> loginPerformer;
	private Binding<UserProfileUpdateStatusHandler> profileUpdateStatusHandler;
	private Binding<ChatUIFragment> supertype;

	public TwitterInvitationFragment$$InjectAdapter() {
		// The first key serves provision and the second, with the members/ prefix, serves field
		// injection. The false flag marks the binding as not a singleton, so each get call yields
		// a separate fragment.
		super("com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment", "members/com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment", false, TwitterInvitationFragment.class);
	}

	@Override
	public void attach(Linker linker) {
		// TwitterInvitationFragment.class is passed as the requester for Dagger's error reporting,
		// and this adapter's class loader is used to resolve the keyed type.
		matchingService = (Binding<TwitterMatchingService>) linker.requestBinding("com.welteria.android.core.friends.invites.twitter.TwitterMatchingService", TwitterInvitationFragment.class, getClass().getClassLoader());
		contentRenderer = (Binding<InvitationContentRenderer>) linker.requestBinding("com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer", TwitterInvitationFragment.class, getClass().getClassLoader());
		authDataStore = (Binding<TwitterAuthDataStore>) linker.requestBinding("com.welteria.android.core.api.twitter.TwitterAuthDataStore", TwitterInvitationFragment.class, getClass().getClassLoader());
		cache = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", TwitterInvitationFragment.class, getClass().getClassLoader());
		loginPerformer = (Binding<TwitterLoginPerformer>) linker.requestBinding("com.welteria.android.ui.login.twitter.TwitterLoginPerformer", TwitterInvitationFragment.class, getClass().getClassLoader());
		profileUpdateStatusHandler = (Binding<UserProfileUpdateStatusHandler>) linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", TwitterInvitationFragment.class, getClass().getClassLoader());
		// This is a members binding of the parent class, so it injects fields instead of
		// constructing anything. The extra flags say the parent need not have injectable members
		// of its own and mark the request as a library binding.
		supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", TwitterInvitationFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void injectMembers(TwitterInvitationFragment object) {
		// Every binding here is null until attach has run, so calling injectMembers earlier throws
		// a NullPointerException on this first read.
		object.matchingService = matchingService.get();
		object.contentRenderer = contentRenderer.get();
		object.authDataStore = authDataStore.get();
		object.cache = cache.get();
		object.loginPerformer = loginPerformer.get();
		object.profileUpdateStatusHandler = profileUpdateStatusHandler.get();
		// The parent's fields are injected only after this class's own fields have been assigned.
		supertype.injectMembers(object);
	}

	@Override
	public TwitterInvitationFragment get() {
		// Because the binding is not a singleton, every call constructs and injects a separate
		// instance.
		TwitterInvitationFragment result = new TwitterInvitationFragment();
		injectMembers(result);
		return result;
	}
}
