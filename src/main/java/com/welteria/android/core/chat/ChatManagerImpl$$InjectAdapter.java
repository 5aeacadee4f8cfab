/*
 * Lets the Dagger 1 graph create ChatManagerImpl. attach resolves bindings for the Tape task queue
 * of SendMessageTask, the ChatStore and the RecentArtworkService. get then reads each binding and
 * calls the three-argument constructor with them in that order.
 */
package com.welteria.android.core.chat;

import com.welteria.android.core.artwork.RecentArtworkService;
import com.welteria.android.core.chat.queue.SendMessageTask;
import com.welteria.android.core.chat.store.ChatStore;
import com.squareup.tape.TaskQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ChatManagerImpl$$InjectAdapter extends Binding implements Provider {
    // Bindings to other objects that are provided.
    private Binding<TaskQueue<SendMessageTask>> taskQueueBinding;
    private Binding<ChatStore> chatStoreBinding;
    private Binding<RecentArtworkService> recentArtworkBinding;

    @Override
    public final Object get() {
        // Needs attach to have run first; the binding fields are null until then.
        return new ChatManagerImpl(taskQueueBinding.get(), chatStoreBinding.get(), recentArtworkBinding.get());
    }

    public ChatManagerImpl$$InjectAdapter() {
        // The false flag leaves the binding unscoped, so every get builds a new ChatManagerImpl.
        super("com.welteria.android.core.chat.ChatManagerImpl", "members/com.welteria.android.core.chat.ChatManagerImpl", false, ChatManagerImpl.class);
    }

    @Override
    public final void attach(Linker linker) {
        // The key spells out the generic argument, so only a binding for exactly
        // TaskQueue<SendMessageTask> matches it.
        taskQueueBinding = (Binding<TaskQueue<SendMessageTask>>) linker.requestBinding("com.squareup.tape.TaskQueue<com.welteria.android.core.chat.queue.SendMessageTask>", ChatManagerImpl.class, getClass().getClassLoader());
        chatStoreBinding = (Binding<ChatStore>) linker.requestBinding("com.welteria.android.core.chat.store.ChatStore", ChatManagerImpl.class, getClass().getClassLoader());
        recentArtworkBinding = (Binding<RecentArtworkService>) linker.requestBinding("com.welteria.android.core.artwork.RecentArtworkService", ChatManagerImpl.class, getClass().getClassLoader());
    }
}
