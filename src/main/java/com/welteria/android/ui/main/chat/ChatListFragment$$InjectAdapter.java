/*
 * Dagger binding that builds and injects ChatListFragment. attach resolves bindings for the chat
 * store, the friend repository, Picasso, the artwork renderer and the members-only binding of
 * ChatUIFragment. injectMembers copies the first four into the fragment's @Inject fields, then
 * delegates to the superclass binding. get creates and injects a new fragment. attach must run
 * before injectMembers or get, because every binding field is null until the linker fills it.
 */
package com.welteria.android.ui.main.chat;

import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ChatListFragment$$InjectAdapter extends Binding<ChatListFragment>
		implements MembersInjector<ChatListFragment>, Provider<ChatListFragment> {
	private Binding<ChatStore> chatStore;
	private Binding<FriendRepository> friendRepository;
	private Binding<Picasso> picasso;
	private Binding<ArtworkRenderer> artworkRenderer;
	private Binding<ChatUIFragment> supertype;

	public ChatListFragment$$InjectAdapter() {
		// The false flag marks the binding as non-singleton, so each get call returns a new
		// fragment.
		super("com.welteria.android.ui.main.chat.ChatListFragment", "members/com.welteria.android.ui.main.chat.ChatListFragment", false, ChatListFragment.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Each key is the fully qualified type name, and ChatListFragment is recorded as the class
		// requiring it.
		chatStore = (Binding<ChatStore>) linker.requestBinding("com.welteria.android.core.chat.store.ChatStore", ChatListFragment.class, getClass().getClassLoader());
		friendRepository = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", ChatListFragment.class, getClass().getClassLoader());
		picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ChatListFragment.class, getClass().getClassLoader());
		artworkRenderer = (Binding<ArtworkRenderer>) linker.requestBinding("com.welteria.android.ui.main.artworks.ArtworkRenderer", ChatListFragment.class, getClass().getClassLoader());
		// The "members/" key fetches only field injection for ChatUIFragment, without constructing
		// one.
		supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", ChatListFragment.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void injectMembers(ChatListFragment object) {
		// Each get() returns whatever the provided binding supplies for that type; its scoping is
		// decided where the type is bound.
		object.chatStore = chatStore.get();
		object.friendRepository = friendRepository.get();
		object.picasso = picasso.get();
		object.artworkRenderer = artworkRenderer.get();
		// Superclass fields are injected after this class's own fields.
		supertype.injectMembers(object);
	}

	@Override
	public ChatListFragment get() {
		// This relies on ChatListFragment having a no-argument constructor.
		ChatListFragment result = new ChatListFragment();
		injectMembers(result);
		return result;
	}

}
