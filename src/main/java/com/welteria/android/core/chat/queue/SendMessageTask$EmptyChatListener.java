package com.welteria.android.core.chat.queue;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

/**
 * Given to createChat so that messages arriving on that chat are discarded.
 */
class SendMessageTask$EmptyChatListener implements MessageListener {
    @Override public void processMessage(Chat chat, Message message) {
    }
  }
