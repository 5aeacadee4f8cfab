/*
 * Dagger binding that builds EmailSmsContactInviteStrategy by constructor injection. attach() asks
 * the Linker for one binding for each constructor argument: the contacts service, the error
 * handler and the FragmentActivity. get() then resolves those three bindings and passes them, in
 * constructor order, to a new instance. attach() must therefore run before get(), or the binding
 * fields are still null. Because this binding has no members injector, no field of the strategy is
 * injected.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.app.FragmentActivity;

import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService;
import com.welteria.android.error.ErrorHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ContactInviteDispatcher$EmailSmsContactInviteStrategy$$InjectAdapter extends Binding<ContactInviteDispatcher$EmailSmsContactInviteStrategy> implements Provider<ContactInviteDispatcher$EmailSmsContactInviteStrategy> {
    private Binding<ContactsFriendsService> contactsFriendsServiceBinding;
    private Binding<ErrorHandler> errorHandlerBinding;
    private Binding<FragmentActivity> fragmentActivityBinding;

    public ContactInviteDispatcher$EmailSmsContactInviteStrategy$$InjectAdapter() {
        // The first key is the provider key used for construction, and the "members/" key is for
        // member injection. The false flag marks the binding as not a singleton, so each get()
        // returns a fresh strategy.
        super("com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$EmailSmsContactInviteStrategy", "members/com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$EmailSmsContactInviteStrategy", false, ContactInviteDispatcher$EmailSmsContactInviteStrategy.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.contactsFriendsServiceBinding = (Binding<ContactsFriendsService>) linker.requestBinding("com.welteria.android.core.friends.invites.contacts.ContactsFriendsService", ContactInviteDispatcher$EmailSmsContactInviteStrategy.class, getClass().getClassLoader());
        this.errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", ContactInviteDispatcher$EmailSmsContactInviteStrategy.class, getClass().getClassLoader());
        this.fragmentActivityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", ContactInviteDispatcher$EmailSmsContactInviteStrategy.class, getClass().getClassLoader());
    }

    @Override
    public final ContactInviteDispatcher$EmailSmsContactInviteStrategy get() {
        // Argument order must match the constructor's parameter order: service, error handler,
        // activity.
        return new ContactInviteDispatcher$EmailSmsContactInviteStrategy(this.contactsFriendsServiceBinding.get(), this.errorHandlerBinding.get(), this.fragmentActivityBinding.get());
    }
}
