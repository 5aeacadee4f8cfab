package com.welteria.android.core.chat.store;

import com.welteria.android.core.chat.model.Message;

import java.util.List;

import rx.Observable;

/**
 * Persists chat messages keyed by participant JID and message id, and exposes them as Observables
 * of lists.
 */
public interface ChatStore {
  public long getLatestTimestamp();

  void saveMessages(List<Message> messages);

  void updateMessage(Message message);

  void saveMessage(Message message);

  void markChatRead(String participantJid);

  Observable<List<Message>> observeMessages(String participantJid);

  Message getLastMessage(String participantJid);

  void clear();

  public Observable<List<String>> observeChatIds();
}
