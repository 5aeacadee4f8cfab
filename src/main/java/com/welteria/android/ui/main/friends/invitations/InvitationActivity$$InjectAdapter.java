/*
 * Dagger binding for InvitationActivity, which has no constructor arguments. attach() requests the
 * UserStateSupervisor binding and the members-only binding of the ChatUIActivity superclass.
 * injectMembers() fills the superclass's injected fields first, through that parent binding, and
 * then sets userStateSupervisor. get() builds the activity with its no-argument constructor and
 * injects it the same way.
 */
package com.welteria.android.ui.main.friends.invitations;

import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class InvitationActivity$$InjectAdapter extends Binding<InvitationActivity> implements MembersInjector<InvitationActivity>, Provider<InvitationActivity> {
    private Binding<UserStateSupervisor> userStateSupervisorBinding;
    private Binding<ChatUIActivity> chatUIActivityBinding;

    public InvitationActivity$$InjectAdapter() {
        super("com.welteria.android.ui.main.friends.invitations.InvitationActivity", "members/com.welteria.android.ui.main.friends.invitations.InvitationActivity", false, InvitationActivity.class);
    }

    @Override
    public final void attach(Linker linker) {
        this.userStateSupervisorBinding = (Binding<UserStateSupervisor>) linker.requestBinding("com.welteria.android.core.registration.UserStateSupervisor", InvitationActivity.class, getClass().getClassLoader());
        // The extra false and true arguments request a members-only binding for the supertype.
        // That binding can inject an existing object but is not used to construct one.
        this.chatUIActivityBinding = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", InvitationActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(InvitationActivity object) {
        object.userStateSupervisor = this.userStateSupervisorBinding.get();
        // The superclass's injected fields are set here, after the activity's own field.
        this.chatUIActivityBinding.injectMembers(object);
    }

    @Override
    public final InvitationActivity get() {
        InvitationActivity result = new InvitationActivity();
        injectMembers(result);
        return result;
    }
}
