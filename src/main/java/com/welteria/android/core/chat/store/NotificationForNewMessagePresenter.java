package com.welteria.android.core.chat.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welteria.android.core.chat.RichContentMessageParser;
import com.welteria.android.core.chat.RichContentMessageParser$MalformedMessageException;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.model.Message$Type;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.notification.PushNotificationPresenter;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Singleton, so the ObservedChatsTracker it holds is the same instance every other injection point
 * receives.
 */
@Singleton
public class NotificationForNewMessagePresenter {
  final Context context;
  final ObservedChatsTracker observedChatsTracker;
  final FriendRepository friendRepository;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Inject public NotificationForNewMessagePresenter(Context context, ObservedChatsTracker observedChatsTracker,
      FriendRepository friendRepository) {
    this.context = context;
    this.observedChatsTracker = observedChatsTracker;
    this.friendRepository = friendRepository;
  }

  /**
   * Notifies of an unread incoming message unless its chat is on screen. The title is the
   * sender's nickname (the jid for a sender not among the friends); the text is the message's
   * text, or the text parts of its rich content.
   */
  public final void presentNewMessageIfNeeded(Message message) {
    final String jid = message.getParticipantJid();
    if (message.getType() != Message$Type.INCOMING || message.isRead() || observedChatsTracker.isObserved(jid)) {
      return;
    }
    String text = message.getContent();
    if (message.hasRichContent()) {
      NotificationForNewMessagePresenter$RichContentToNotificationRenderer renderer =
          new NotificationForNewMessagePresenter$RichContentToNotificationRenderer(this);
      renderer.builder = new StringBuilder();
      try {
        RichContentMessageParser.parse(message.getRichContent()).accept(renderer);
      } catch (RichContentMessageParser$MalformedMessageException e) {
        Timber.w(e, "Notification shows a message that cannot be parsed.");
      }
      text = renderer.builder.toString().trim();
    }
    final String messageText = text;
    // The friend list is only read on the main thread, where it changes. The repository replays its
    // current list at once; only that list is read.
    mainHandler.post(() -> friendRepository.getFriends().take(1).subscribe(friends -> {
      String title = jid;
      for (Friend friend : friends) {
        if (jid.equals(friend.getJid())) {
          title = friend.getNickname();
        }
      }
      new PushNotificationPresenter(context).showChatNotification(jid, title, messageText);
    }));
  }
}
