package com.welteria.android.core.chat.queue;

import android.content.Context;
import android.content.Intent;

import com.welteria.android.xmpp.MessageQueueService;
import com.squareup.tape.ObjectQueue;

import javax.inject.Inject;

public class MessageQueueListener implements ObjectQueue.Listener {
  private final Context context;

  @Inject public MessageQueueListener(Context context) {
    this.context = context;
  }

  /**
   * Every call to onAdd starts MessageQueueService and ignores the entry. Android delivers repeat
   * starts to an already running instance.
   */
  @Override public final void onAdd(ObjectQueue queue, Object entry) {
    context.startService(new Intent(context, MessageQueueService.class));
  }

  /**
   * Removals come from MessageQueueService itself, which goes on with the next entry.
   */
  @Override public final void onRemove(ObjectQueue queue) {
  }
}
