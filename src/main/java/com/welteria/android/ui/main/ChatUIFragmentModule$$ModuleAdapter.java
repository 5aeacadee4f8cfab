/*
 * Registers ChatUIFragmentModule with Dagger. It adds no bindings of its own and only lists the
 * fragments whose members it may inject, so those fragments get their dependencies from the graph
 * this module is added to.
 */
package com.welteria.android.ui.main;

import dagger.internal.ModuleAdapter;

public final class ChatUIFragmentModule$$ModuleAdapter extends ModuleAdapter<ChatUIFragmentModule> {
  private static final String[] INJECTS = { 
      "members/com.welteria.android.ui.main.friends.FriendsFragment", 
      "members/com.welteria.android.ui.main.chat.ChatListFragment", 
      "members/com.welteria.android.ui.main.chat.ChatFragment", 
      "members/com.welteria.android.ui.main.friends.invitations.facebook.FacebookInvitationFragment", 
      "members/com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment", 
      "members/com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment", 
      "members/com.welteria.android.ui.main.artworks.BrowseArtworksFragment", 
      "members/com.welteria.android.ui.main.artworks.ArtworkListFragment", 
      "members/com.welteria.android.ui.main.artworks.details.ArtworkDetailsFragment", 
      "members/com.welteria.android.ui.main.artworks.MyArtworkListFragment", 
      "members/com.welteria.android.ui.main.profile.UserProfileFragment", 
      "members/com.welteria.android.ui.main.profile.ProfileSettingsFragment", 
      "members/com.welteria.android.ui.main.artworks.SearchArtworksFragment", 
  };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public ChatUIFragmentModule$$ModuleAdapter() {
    super(com.welteria.android.ui.main.ChatUIFragmentModule.class, INJECTS, STATIC_INJECTIONS,
        false /*overrides*/,
        INCLUDES,
        false /*complete*/,
        false /*library*/);
  }

  @Override
  public final ChatUIFragmentModule newModule() {
    return new ChatUIFragmentModule();
  }
}
