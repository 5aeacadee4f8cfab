/*
 * Dagger binding that fills RemoveFriendDialogFragment's InvitationSender field. get creates a new
 * fragment and fills it, while injectMembers fills one that already exists. Both read the single
 * binding that attach sets, so attach must run first. Only this one field is injected; no
 * superclass binding is requested.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.command.invite.InvitationSender;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RemoveFriendDialogFragment$$InjectAdapter
    extends Binding<RemoveFriendDialogFragment>
    implements MembersInjector<RemoveFriendDialogFragment>, Provider<RemoveFriendDialogFragment> {

  private Binding<InvitationSender> invitationSenderBinding;

  @Override
  public void injectMembers(RemoveFriendDialogFragment object) {
    injectFields(object);
  }

  @Override
  public RemoveFriendDialogFragment get() {
    RemoveFriendDialogFragment target = new RemoveFriendDialogFragment();
    injectFields(target);
    return target;
  }

  public RemoveFriendDialogFragment$$InjectAdapter() {
    // The provide key and the members/ key cover construction and field injection; false marks the
    // binding as not a singleton.
    super("com.welteria.android.ui.main.friends.RemoveFriendDialogFragment",
        "members/com.welteria.android.ui.main.friends.RemoveFriendDialogFragment", false, RemoveFriendDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    invitationSenderBinding = (Binding<InvitationSender>) linker.requestBinding("com.welteria.android.command.invite.InvitationSender",
        RemoveFriendDialogFragment.class, getClass().getClassLoader());
  }

  private void injectFields(RemoveFriendDialogFragment object) {
    object.invitationSender = invitationSenderBinding.get();
  }
}
