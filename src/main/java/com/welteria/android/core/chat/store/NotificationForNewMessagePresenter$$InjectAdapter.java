package com.welteria.android.core.chat.store;

import android.content.Context;

import com.welteria.android.core.friends.FriendRepository;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider<com.welteria.android.core.chat.store.NotificationForNewMessagePresenter>}
 * implementation which satisfies dependency injection.
 */
public final class NotificationForNewMessagePresenter$$InjectAdapter extends Binding<NotificationForNewMessagePresenter>
    implements Provider<NotificationForNewMessagePresenter> {
  private Binding<Context> contextBinding;
  private Binding<ObservedChatsTracker> observedChatsTrackerBinding;
  private Binding<FriendRepository> friendRepositoryBinding;

  public NotificationForNewMessagePresenter$$InjectAdapter() {
    // The true flag marks this binding as a singleton, matching @Singleton, so the first instance
    // built is reused for later requests.
    super("com.welteria.android.core.chat.store.NotificationForNewMessagePresenter", "members/com.welteria.android.core.chat.store.NotificationForNewMessagePresenter", true, NotificationForNewMessagePresenter.class);
  }

  /**
   * attach requests all three dependencies by key. Each key must equal the type's fully qualified
   * name, or linking fails for NotificationForNewMessagePresenter.
   */
  @Override public final void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", NotificationForNewMessagePresenter.class, getClass().getClassLoader());
    observedChatsTrackerBinding = (Binding<ObservedChatsTracker>) linker.requestBinding("com.welteria.android.core.chat.store.ObservedChatsTracker", NotificationForNewMessagePresenter.class, getClass().getClassLoader());
    friendRepositoryBinding = (Binding<FriendRepository>) linker.requestBinding("com.welteria.android.core.friends.FriendRepository", NotificationForNewMessagePresenter.class, getClass().getClassLoader());
  }

  /**
   * Arguments follow the constructor's order: context, observedChatsTracker, friendRepository.
   */
  @Override public final NotificationForNewMessagePresenter get() {
    return new NotificationForNewMessagePresenter(contextBinding.get(), observedChatsTrackerBinding.get(), friendRepositoryBinding.get());
  }

}
