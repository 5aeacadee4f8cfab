package com.welteria.android.core.friends.invites.facebook;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding} for the constructor and members of a class with
 * {@code @Inject} constructors and/or members.
 */
public final class FacebookFriendsService$$InjectAdapter extends Binding
    implements Provider {
  /**
   * These are set in attach() and read in get(), so get() fails if attach() has not run first.
   */
  private Binding<MatchingService> matchingServiceBinding;
  private Binding<FriendRepository> friendRepositoryBinding;

  /**
   * Creates a binding for the constructor of a class with {@code @Inject}
   * constructors and/or members.
   */
  public FacebookFriendsService$$InjectAdapter() {
    // In Dagger 1, false means not a singleton, so every get() builds a new service.
    super("com.welteria.android.core.friends.invites.facebook.FacebookFriendsService", "members/com.welteria.android.core.friends.invites.facebook.FacebookFriendsService", false,
        FacebookFriendsService.class);
  }

  /**
   * Links bindings/providers together at run time
   */
  @Override
  public final void attach(Linker linker) {
    // The keys must match the constructor's parameter types exactly, or linking fails.
    matchingServiceBinding = (Binding<MatchingService>)linker.requestBinding("com.welteria.android.core.friends.invites.matching.MatchingService", FacebookFriendsService.class, getClass().getClassLoader());
    friendRepositoryBinding = (Binding<FriendRepository>)linker.requestBinding("com.welteria.android.core.friends.FriendRepository", FacebookFriendsService.class, getClass().getClassLoader());
  }

  /**
   * Gets the fully-constructed instance, with all dependencies fulfilled.
   *
   * @return The fully-constructed instance, with all dependencies fulfilled.
   */
  @Override
  public final Object get() {
    // Arguments keep the constructor's order: matching service, then repository.
    return new FacebookFriendsService(matchingServiceBinding.get(), friendRepositoryBinding.get());
  }
}
