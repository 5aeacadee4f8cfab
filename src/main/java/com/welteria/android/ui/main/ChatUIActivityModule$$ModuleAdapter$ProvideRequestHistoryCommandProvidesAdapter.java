/*
 * Dagger provider that binds HistoryFetcher to the XMPPHistoryFetcher implementation. attach looks
 * up the XMPPHistoryFetcher binding, and each get passes that instance through the static
 * ChatUIActivityModule.provideRequestHistoryCommand, which returns it unchanged, so attach must
 * run before get.
 */
package com.welteria.android.ui.main;

import com.welteria.android.command.history.HistoryFetcher;
import com.welteria.android.command.history.XMPPHistoryFetcher;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ChatUIActivityModule$$ModuleAdapter$ProvideRequestHistoryCommandProvidesAdapter extends ProvidesBinding<HistoryFetcher> implements Provider<HistoryFetcher> {
  private Binding<XMPPHistoryFetcher> inputCommand;
  private final ChatUIActivityModule module;

  public ChatUIActivityModule$$ModuleAdapter$ProvideRequestHistoryCommandProvidesAdapter(ChatUIActivityModule module) {
    // The false flag means this binding is not a singleton: each get asks the XMPPHistoryFetcher
    // binding again, and any caching is up to that binding.
    super("com.welteria.android.command.history.HistoryFetcher", false, "com.welteria.android.ui.main.ChatUIActivityModule", "provideRequestHistoryCommand");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final void attach(Linker linker) {
    inputCommand = (Binding<XMPPHistoryFetcher>) linker.requestBinding("com.welteria.android.command.history.XMPPHistoryFetcher", ChatUIActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public final HistoryFetcher get() {
    return ChatUIActivityModule.provideRequestHistoryCommand(inputCommand.get());
  }

}
