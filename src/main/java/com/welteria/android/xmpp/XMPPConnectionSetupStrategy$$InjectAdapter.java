/*
 * Dagger binding that builds XMPPConnectionSetupStrategy through its injectable constructor. The
 * linker calls attach first, and attach looks up one binding for each constructor parameter by its
 * fully qualified type name. get then asks each of those bindings for a value and passes them to
 * the constructor. Calling get before attach would dereference the still-null binding fields and
 * throw a NullPointerException.
 */
package com.welteria.android.xmpp;

import android.content.Context;

import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.history.CompleteHistoryTracker;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class XMPPConnectionSetupStrategy$$InjectAdapter extends Binding<XMPPConnectionSetupStrategy> implements Provider<XMPPConnectionSetupStrategy> {
  private Binding<FriendRepository> friendRepositoryBinding;
  private Binding<IncomingInvitesStore> invitesStoreBinding;
  private Binding<ChatManager> chatManagerBinding;
  private Binding<UserProfileRepository> userProfileBinding;
  private Binding<ChatStore> chatStoreBinding;
  private Binding<Context> contextBinding;
  private Binding<XMPPCommandQueue> commandQueueBinding;
  private Binding<CompleteHistoryTracker> historyTrackerBinding;

  public XMPPConnectionSetupStrategy$$InjectAdapter() {
    // The plain type key serves requests for the type itself and the "members/" key serves members
    // injection. false marks the binding as not a singleton, and each get call here does construct
    // a fresh instance. The class is recorded as the type that requires the binding.
    super("com.welteria.android.xmpp.XMPPConnectionSetupStrategy", "members/com.welteria.android.xmpp.XMPPConnectionSetupStrategy", false, XMPPConnectionSetupStrategy.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key has to match the key that some module or inject adapter registers for that type
    // before the linker can resolve it. The strategy class is passed as the requester, and this
    // adapter's own class loader is used for the lookup.
    friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    invitesStoreBinding = (Binding<IncomingInvitesStore>) linker.requestBinding("com.welteria.android.core.friends.invites.IncomingInvitesStore", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    chatManagerBinding = (Binding<ChatManager>) linker.requestBinding("com.welteria.android.core.chat.ChatManager", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    userProfileBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    chatStoreBinding = (Binding<ChatStore>) linker.requestBinding("com.welteria.android.core.chat.store.ChatStore", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    commandQueueBinding = (Binding<XMPPCommandQueue>) linker.requestBinding("com.welteria.android.xmpp.queue.XMPPCommandQueue", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
    historyTrackerBinding = (Binding<CompleteHistoryTracker>) linker.requestBinding("com.welteria.android.core.chat.history.CompleteHistoryTracker", XMPPConnectionSetupStrategy.class, getClass().getClassLoader());
  }

  @Override
  public XMPPConnectionSetupStrategy get() {
    // Arguments follow the constructor's parameter order. Whether each dependency is new or shared
    // is decided by that dependency's own binding, not here.
    return new XMPPConnectionSetupStrategy(friendRepositoryBinding.get(), invitesStoreBinding.get(), chatManagerBinding.get(), userProfileBinding.get(), chatStoreBinding.get(), contextBinding.get(), commandQueueBinding.get(), historyTrackerBinding.get());
  }
}
