/*
 * Dagger provider that binds InvitationSender to the XMPPInvitationSender implementation. attach
 * looks up the XMPPInvitationSender binding, and each get passes that instance through the static
 * ChatUIActivityModule.provideInvitationSender, which returns it unchanged, so attach must run
 * before get.
 */
package com.welteria.android.ui.main;

import com.welteria.android.command.invite.InvitationSender;
import com.welteria.android.command.invite.XMPPInvitationSender;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ChatUIActivityModule$$ModuleAdapter$ProvideInvitationSenderProvidesAdapter extends ProvidesBinding<InvitationSender> implements Provider<InvitationSender> {
  private Binding<XMPPInvitationSender> inputCommand;
  private final ChatUIActivityModule module;

  public ChatUIActivityModule$$ModuleAdapter$ProvideInvitationSenderProvidesAdapter(ChatUIActivityModule module) {
    // The false flag means this binding is not a singleton: each get asks the XMPPInvitationSender
    // binding again, and any caching is up to that binding.
    super("com.welteria.android.command.invite.InvitationSender", false, "com.welteria.android.ui.main.ChatUIActivityModule", "provideInvitationSender");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public final void attach(Linker linker) {
    inputCommand = (Binding<XMPPInvitationSender>) linker.requestBinding("com.welteria.android.command.invite.XMPPInvitationSender", ChatUIActivityModule.class, getClass().getClassLoader());
  }

  @Override
  public final InvitationSender get() {
    return ChatUIActivityModule.provideInvitationSender(inputCommand.get());
  }

}
