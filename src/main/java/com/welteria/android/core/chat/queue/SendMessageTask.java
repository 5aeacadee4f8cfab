package com.welteria.android.core.chat.queue;

import com.welteria.android.core.chat.model.Message;
import com.squareup.tape.Task;

/**
 * Holds the message to send; the nested SendMessage and NotifyCallback classes reach it through
 * their task field.
 */
public class SendMessageTask implements Task<MessageSentCallback> {
  final Message message;

  public SendMessageTask(Message message) {
    this.message = message;
  }
}
