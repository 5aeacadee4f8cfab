package com.welteria.android.core.chat;

import com.welteria.android.core.chat.model.Message;

import java.util.List;

/**
 * Entry point for saving, sending and updating chat messages.
 */
public interface ChatManager {
    void add(Message message);

    void sendMessage(String toChatId, String text);

    void sendMessage(String toChatId, RichContent richContent);

    void updateMessage(Message message);

    void addAll(List<Message> messageList);
}
