/*
 * A Dagger 1 binding for ContactsInviteFragment. attach resolves four field bindings plus a
 * members-only binding for the parent class ChatUIFragment. injectMembers sets this class's fields
 * and then hands the object to the parent binding so that ChatUIFragment's own fields get filled.
 * get constructs a fragment with the no-argument constructor and runs the same injection. attach
 * must run before either get or injectMembers, since every field here is null until then.
 */
package com.welteria.android.ui.main.friends.invitations.contacts;

import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$EmailSmsContactInviteStrategy;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger generated field injection adapter for {@link ContactsInviteFragment}.
 */
public final class ContactsInviteFragment$$InjectAdapter extends Binding<ContactsInviteFragment>
        implements Provider<ContactsInviteFragment>, MembersInjector<ContactsInviteFragment>
{
    private Binding<ContactsFriendsService> friendsService;
    private Binding<InvitationContentRenderer> contentRenderer;
    private Binding<Cache> cache;
    private Binding<ContactInviteDispatcher$EmailSmsContactInviteStrategy> emailSmsStrategy;
    /**
     * Holds the injector for ChatUIFragment's fields; it is never used to create instances.
     */
    private Binding<ChatUIFragment> supertype;

    public ContactsInviteFragment$$InjectAdapter() {
        // The false argument means the binding is not a singleton, so each get returns a new
        // fragment.
        super("com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment", "members/com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment", false, ContactsInviteFragment.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        friendsService = (Binding<ContactsFriendsService>) linker.requestBinding("com.welteria.android.core.friends.invites.contacts.ContactsFriendsService", ContactsInviteFragment.class, getClass().getClassLoader());
        contentRenderer = (Binding<InvitationContentRenderer>) linker.requestBinding("com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer", ContactsInviteFragment.class, getClass().getClassLoader());
        cache = (Binding<Cache>) linker.requestBinding("com.welteria.android.core.cache.Cache", ContactsInviteFragment.class, getClass().getClassLoader());
        emailSmsStrategy = (Binding<ContactInviteDispatcher$EmailSmsContactInviteStrategy>) linker.requestBinding("com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$EmailSmsContactInviteStrategy", ContactsInviteFragment.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the parent class, not for a provider
        // of it.
        supertype = (Binding<ChatUIFragment>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIFragment", ContactsInviteFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public ContactsInviteFragment get() {
        ContactsInviteFragment result = new ContactsInviteFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ContactsInviteFragment object) {
        // Each field is fetched from its binding on every injection call.
        object.friendsService = friendsService.get();
        object.contentRenderer = contentRenderer.get();
        object.cache = cache.get();
        object.emailSmsStrategy = emailSmsStrategy.get();
        // The parent class's fields are injected after this class's own four fields.
        supertype.injectMembers(object);
    }
}
