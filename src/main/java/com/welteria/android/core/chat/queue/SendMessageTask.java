package com.welteria.android.core.chat.queue;

import com.welteria.android.core.chat.model.Message;
import com.squareup.tape.Task;

import rx.Observable;

import timber.log.Timber;

/**
 * Holds the message to send; the nested SendMessage and NotifyCallback classes reach it through
 * their task field.
 */
public class SendMessageTask implements Task<MessageSentCallback> {
  final Message message;

  public SendMessageTask(Message message) {
    this.message = message;
  }

  /**
   * Sends over the callback's connection and reports back on the calling thread: onMessageSent
   * once the message is handed to the connection, onMessageError for any failure, a missing
   * connection included.
   */
  @Override public void execute(final MessageSentCallback callback) {
    Observable.just(callback.getConnection())
        .flatMap(new SendMessageTask$SendMessage(this))
        .subscribe(new SendMessageTask$NotifyCallback(this, callback), error -> {
          Timber.w(error, "Message not sent.");
          callback.onMessageError();
        });
  }
}
