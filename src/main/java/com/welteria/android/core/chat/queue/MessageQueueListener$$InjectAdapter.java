package com.welteria.android.core.chat.queue;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code javax.inject.Provider<com.welteria.android.core.chat.queue.MessageQueueListener>}
 * implementation which satisfies dependency injection.
 */
public final class MessageQueueListener$$InjectAdapter extends Binding<MessageQueueListener>
    implements Provider<MessageQueueListener> {
  private Binding<Context> contextBinding;

  public MessageQueueListener$$InjectAdapter() {
    // The false flag means no caching, so each get() builds a new listener, matching the class's
    // lack of @Singleton.
    super("com.welteria.android.core.chat.queue.MessageQueueListener", "members/com.welteria.android.core.chat.queue.MessageQueueListener", false, MessageQueueListener.class);
  }

  /**
   * attach must run before get(), because get() reads contextBinding. The key string must equal
   * Context's fully qualified name.
   */
  @Override public final void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", MessageQueueListener.class, getClass().getClassLoader());
  }

  @Override public final MessageQueueListener get() {
    return new MessageQueueListener(contextBinding.get());
  }

}
