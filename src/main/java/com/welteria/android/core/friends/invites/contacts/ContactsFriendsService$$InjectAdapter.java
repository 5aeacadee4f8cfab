package com.welteria.android.core.friends.invites.contacts;

import android.content.Context;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding} for the constructor and members of a class with
 * {@code @Inject} constructors and/or members.
 */
public final class ContactsFriendsService$$InjectAdapter extends Binding
    implements Provider {
  /**
   * These are set in attach() and read in get(), so get() fails if attach() has not run first.
   */
  private Binding<MatchingService> matchingServiceBinding;
  private Binding<Context> contextBinding;
  private Binding<FriendRepository> friendRepositoryBinding;

  /**
   * Creates a binding for the constructor of a class with {@code @Inject}
   * constructors and/or members.
   */
  public ContactsFriendsService$$InjectAdapter() {
    // In Dagger 1, false means not a singleton, so every get() builds a new service.
    super("com.welteria.android.core.friends.invites.contacts.ContactsFriendsService", "members/com.welteria.android.core.friends.invites.contacts.ContactsFriendsService", false,
        ContactsFriendsService.class);
  }

  /**
   * Links bindings/providers together at run time
   */
  @Override
  public final void attach(Linker linker) {
    // The keys are fully qualified type names and must match the constructor's parameter types.
    // The class argument names who requested the binding if linking fails.
    matchingServiceBinding = (Binding<MatchingService>)linker.requestBinding("com.welteria.android.core.friends.invites.matching.MatchingService", ContactsFriendsService.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>)linker.requestBinding("android.content.Context", ContactsFriendsService.class, getClass().getClassLoader());
    friendRepositoryBinding = (Binding<FriendRepository>)linker.requestBinding("com.welteria.android.core.friends.FriendRepository", ContactsFriendsService.class, getClass().getClassLoader());
  }

  /**
   * Gets the fully-constructed instance, with all dependencies fulfilled.
   *
   * @return The fully-constructed instance, with all dependencies fulfilled.
   */
  @Override
  public final Object get() {
    // Arguments must keep the constructor's order: matching service, context, then repository.
    return new ContactsFriendsService(matchingServiceBinding.get(), contextBinding.get(), friendRepositoryBinding.get());
  }
}
