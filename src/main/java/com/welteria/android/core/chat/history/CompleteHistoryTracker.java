package com.welteria.android.core.chat.history;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CompleteHistoryTracker {
  public final Set<String> completedChatIds;

  @Inject public CompleteHistoryTracker() {
    completedChatIds = new HashSet<String>();
  }

  /** Returns true if history is complete */
  public final boolean isHistoryComplete(String chatId) {
    // Only ids present in completedChatIds count; an id never added, including null, gives false.
    return completedChatIds.contains(chatId);
  }

}
