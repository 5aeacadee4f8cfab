package com.welteria.android.core.chat.store;

import dagger.internal.Binding;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider<com.welteria.android.core.chat.store.ObservedChatsTracker>}
 * implementation which satisfies dependency injection.
 */
public final class ObservedChatsTracker$$InjectAdapter extends Binding<ObservedChatsTracker>
    implements Provider<ObservedChatsTracker> {
  public ObservedChatsTracker$$InjectAdapter() {
    // The true flag matches @Singleton, so every class that injects the tracker shares one set of
    // observed ids.
    super("com.welteria.android.core.chat.store.ObservedChatsTracker", "members/com.welteria.android.core.chat.store.ObservedChatsTracker", true, ObservedChatsTracker.class);
  }

  @Override public final ObservedChatsTracker get() {
    return new ObservedChatsTracker();
  }

}
