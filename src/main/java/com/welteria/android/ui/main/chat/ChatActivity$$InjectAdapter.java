/*
 * Dagger binding that builds and injects ChatActivity. attach resolves a binding for
 * SingleFragmentRenderer and the members-only binding of ChatUIActivity. injectMembers then sets
 * fragmentRenderer and hands the same object to the superclass binding for inherited fields. get
 * creates a new activity and injects it. attach has to run first, because both binding fields stay
 * null until it does.
 */
package com.welteria.android.ui.main.chat;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ChatActivity$$InjectAdapter extends Binding<ChatActivity>
		implements MembersInjector<ChatActivity>, Provider<ChatActivity> {
	private Binding<SingleFragmentRenderer> singleFragmentRenderer;
	private Binding<ChatUIActivity> supertype;

	public ChatActivity$$InjectAdapter() {
		// The arguments are the provider key, the members-injection key, false so the binding is
		// not a singleton, and the class that requires it.
		super("com.welteria.android.ui.main.chat.ChatActivity", "members/com.welteria.android.ui.main.chat.ChatActivity", false, ChatActivity.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		singleFragmentRenderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", ChatActivity.class, getClass().getClassLoader());
		// Asks for the superclass's "members/" binding, so the @Inject fields declared in
		// ChatUIActivity are also filled.
		supertype = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", ChatActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void injectMembers(ChatActivity object) {
		object.fragmentRenderer = singleFragmentRenderer.get();
		// Own fields are set first, then injection is delegated up the class hierarchy.
		supertype.injectMembers(object);
	}

	@Override
	public ChatActivity get() {
		ChatActivity result = new ChatActivity();
		injectMembers(result);
		return result;
	}

}
