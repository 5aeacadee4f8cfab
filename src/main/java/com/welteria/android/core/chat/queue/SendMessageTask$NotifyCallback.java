package com.welteria.android.core.chat.queue;

import rx.functions.Action1;

public class SendMessageTask$NotifyCallback implements Action1<Void> {
    private final MessageSentCallback callback;
    final SendMessageTask task;

    public SendMessageTask$NotifyCallback(SendMessageTask task, MessageSentCallback callback) {
      this.task = task;
      this.callback = callback;
    }

    /**
     * The emitted value is unused. Reaching call at all is what reports success to the callback.
     */
    @Override public void call(Void ignored) {
      callback.onMessageSent();
    }
  }
