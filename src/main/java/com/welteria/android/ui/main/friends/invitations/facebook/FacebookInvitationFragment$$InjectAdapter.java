/*
 * Dagger binding that creates FacebookInvitationFragment instances and fills their injected
 * fields. attach must run first: it resolves the service, renderer and superclass-member bindings
 * by their string keys. get builds a fresh fragment and hands it to injectMembers. injectMembers
 * sets this class's two fields and then runs the superclass member injection.
 */
package com.welteria.android.ui.main.friends.invitations.facebook;

import com.welteria.android.core.friends.invites.facebook.FacebookFriendsService;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger binding that creates the fragment and injects its dependencies.
 */
public final class FacebookInvitationFragment$$InjectAdapter extends Binding<FacebookInvitationFragment> implements MembersInjector<FacebookInvitationFragment>, Provider<FacebookInvitationFragment> {
  private Binding<FacebookFriendsService> friendsServiceBinding;
  private Binding<InvitationContentRenderer> contentRendererBinding;
  private Binding<FacebookBaseFragment> baseFragmentBinding;

  @Override
  public void injectMembers(FacebookInvitationFragment target) {
    target.friendsService = friendsServiceBinding.get();
    target.contentRenderer = contentRendererBinding.get();
    // Superclass members are injected after this class's own fields, through the members binding
    // requested in attach.
    baseFragmentBinding.injectMembers(target);
  }

  @Override
  public FacebookInvitationFragment get() {
    FacebookInvitationFragment result = new FacebookInvitationFragment();
    injectMembers(result);
    return result;
  }

  public FacebookInvitationFragment$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get() returns a new fragment.
    super("com.welteria.android.ui.main.friends.invitations.facebook.FacebookInvitationFragment", "members/com.welteria.android.ui.main.friends.invitations.facebook.FacebookInvitationFragment", false, FacebookInvitationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // The bindings stay null until the linker calls this, so get and injectMembers need attach to
    // have run.
    friendsServiceBinding = (Binding<FacebookFriendsService>)linker.requestBinding("com.welteria.android.core.friends.invites.facebook.FacebookFriendsService", FacebookInvitationFragment.class, getClass().getClassLoader());
    contentRendererBinding = (Binding<InvitationContentRenderer>)linker.requestBinding("com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer", FacebookInvitationFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for the superclass's member injector rather than a provider of it,
    // matching its use in injectMembers.
    baseFragmentBinding = (Binding<FacebookBaseFragment>)linker.requestBinding("members/com.welteria.android.ui.main.friends.invitations.facebook.FacebookBaseFragment", FacebookInvitationFragment.class, getClass().getClassLoader(), false, true);
  }
}
