package com.welteria.android.core.chat.store;

import android.content.Context;

import com.welteria.android.core.friends.FriendRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Singleton, so the ObservedChatsTracker it holds is the same instance every other injection point
 * receives.
 */
@Singleton
public class NotificationForNewMessagePresenter {
  final Context context;
  final ObservedChatsTracker observedChatsTracker;
  final FriendRepository friendRepository;

  @Inject public NotificationForNewMessagePresenter(Context context, ObservedChatsTracker observedChatsTracker,
      FriendRepository friendRepository) {
    this.context = context;
    this.observedChatsTracker = observedChatsTracker;
    this.friendRepository = friendRepository;
  }

}
