package com.welteria.android.core.chat.store;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ObservedChatsTracker {
  final Set<String> observedChatIds;

  @Inject public ObservedChatsTracker() {
    this.observedChatIds = new HashSet<String>();
  }

  public final boolean isObserved(String chatId) {
    // Reads lock the set itself, so code that changes observedChatIds must synchronize on it as
    // well.
    synchronized (observedChatIds) {
      return observedChatIds.contains(chatId);
    }
  }
}
