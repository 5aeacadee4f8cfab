/*
 * Lets the Dagger object graph build SQLiteChatStore. attach asks the Linker for bindings of the
 * three constructor dependencies by key, and get then resolves each binding and calls the
 * constructor, so attach must run before get.
 */
package com.welteria.android.core.chat.store;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class SQLiteChatStore$$InjectAdapter extends Binding<SQLiteChatStore> implements Provider<SQLiteChatStore> {
  private Binding<Context> contextBinding;
  private Binding<ObservedChatsTracker> observedChatsTrackerBinding;
  private Binding<NotificationForNewMessagePresenter> presenterBinding;

  @Override
  public final SQLiteChatStore get() {
    // A new store, with its own database helper and executor, is built on each call.
    return new SQLiteChatStore(this.contextBinding.get(), this.observedChatsTrackerBinding.get(), this.presenterBinding.get());
  }

  public SQLiteChatStore$$InjectAdapter() {
    // Registers the provider key and the members key for the class; false marks the binding as not
    // a singleton.
    super("com.welteria.android.core.chat.store.SQLiteChatStore", "members/com.welteria.android.core.chat.store.SQLiteChatStore", false, SQLiteChatStore.class);
  }

  @Override
  public final void attach(Linker linker) {
    // The key strings must match the fully qualified type names of the constructor parameters.
    this.contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", SQLiteChatStore.class, getClass().getClassLoader());
    this.observedChatsTrackerBinding = (Binding<ObservedChatsTracker>) linker.requestBinding("com.welteria.android.core.chat.store.ObservedChatsTracker", SQLiteChatStore.class, getClass().getClassLoader());
    this.presenterBinding = (Binding<NotificationForNewMessagePresenter>) linker.requestBinding("com.welteria.android.core.chat.store.NotificationForNewMessagePresenter", SQLiteChatStore.class, getClass().getClassLoader());
  }
}
