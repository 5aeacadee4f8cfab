/*
 * Registers ChatUIActivityModule with Dagger. getBindings contributes three provides bindings,
 * each keyed by the type it supplies and each built around the given module instance. The module
 * instance has to be supplied from outside: no newModule is given, and the module's constructor
 * needs the activity's service observable.
 */
package com.welteria.android.ui.main;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ChatUIActivityModule$$ModuleAdapter extends ModuleAdapter<ChatUIActivityModule> {
  /**
   * Members-injection keys for the activities, dialog fragments and view that this module may
   * inject.
   */
  private static final String[] INJECTS = { 
      "members/com.welteria.android.ui.main.MainActivity", 
      "members/com.welteria.android.ui.main.friends.FriendsActivity", 
      "members/com.welteria.android.ui.main.chat.ChatActivity", 
      "members/com.welteria.android.ui.main.friends.invitations.InvitationActivity", 
      "members/com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity", 
      "members/com.welteria.android.ui.main.profile.ProfileSettingsActivity", 
      "members/com.welteria.android.ui.main.friends.AcceptDeclineFriendshipDialogFragment", 
      "members/com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment", 
      "members/com.welteria.android.ui.main.friends.RemoveFriendDialogFragment", 
      "members/com.welteria.android.ui.main.friends.invitations.view.FriendSearchView", 
      "members/com.welteria.android.ui.main.artworks.BrowseArtworksActivity", 
      "members/com.welteria.android.ui.main.profile.FriendProfileActivity", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ChatUIActivityModule$$ModuleAdapter() {
    super(com.welteria.android.ui.main.ChatUIActivityModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        true /*complete*/,
        true /*library*/);
  }

  @Override public final void getBindings(BindingsGroup map, final ChatUIActivityModule module) {
    // Each key matches the provide key passed to that adapter's constructor, so requests for these
    // types resolve to the adapters.
    map.contributeProvidesBinding("com.welteria.android.ui.main.XMPPCommandQueueProvider", new ChatUIActivityModule$$ModuleAdapter$ProvideXMPPConnectionProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.welteria.android.command.history.HistoryFetcher", new ChatUIActivityModule$$ModuleAdapter$ProvideRequestHistoryCommandProvidesAdapter(module));
    map.contributeProvidesBinding("com.welteria.android.command.invite.InvitationSender", new ChatUIActivityModule$$ModuleAdapter$ProvideInvitationSenderProvidesAdapter(module));
  }
}
