/*
 * Dagger provider for XMPPCommandQueueProvider. It needs no other bindings, so it has no attach
 * step.
 */
package com.welteria.android.ui.main;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ChatUIActivityModule$$ModuleAdapter$ProvideXMPPConnectionProviderProvidesAdapter extends ProvidesBinding<XMPPCommandQueueProvider> implements Provider<XMPPCommandQueueProvider> {
  private final ChatUIActivityModule module;

  public ChatUIActivityModule$$ModuleAdapter$ProvideXMPPConnectionProviderProvidesAdapter(ChatUIActivityModule module) {
    super("com.welteria.android.ui.main.XMPPCommandQueueProvider", false, "com.welteria.android.ui.main.ChatUIActivityModule", "provideXMPPConnectionProvider");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final XMPPCommandQueueProvider get() {
    // Builds a new provider on every call, each wrapping the same service observable that the
    // module took from the activity.
    return new XMPPCommandQueueProvider(module.xmppServiceObservable);
  }

}
