/*
 * Dagger adapter for XMPPService that fills its three injected fields. attach resolves the
 * bindings for the command queue, the user profile repository and the connection setup strategy,
 * and injectMembers writes one value into each field. The adapter serves members injection of a
 * service the system has already created. Through get, it can also build a service with the
 * no-argument constructor and then inject it.
 */
package com.welteria.android.xmpp;

import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class XMPPService$$InjectAdapter extends Binding<XMPPService> implements MembersInjector<XMPPService>, Provider<XMPPService> {
  private Binding<XMPPCommandQueue> commandQueueBinding;
  private Binding<UserProfileRepository> userProfileBinding;
  private Binding<XMPPConnectionSetupStrategy> setupStrategyBinding;

  public XMPPService$$InjectAdapter() {
    super("com.welteria.android.xmpp.XMPPService", "members/com.welteria.android.xmpp.XMPPService", false, XMPPService.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    commandQueueBinding = (Binding<XMPPCommandQueue>) linker.requestBinding("com.welteria.android.xmpp.queue.XMPPCommandQueue", XMPPService.class, getClass().getClassLoader());
    userProfileBinding = (Binding<UserProfileRepository>) linker.requestBinding("com.welteria.android.core.user.UserProfileRepository", XMPPService.class, getClass().getClassLoader());
    setupStrategyBinding = (Binding<XMPPConnectionSetupStrategy>) linker.requestBinding("com.welteria.android.xmpp.XMPPConnectionSetupStrategy", XMPPService.class, getClass().getClassLoader());
  }

  @Override
  public void injectMembers(XMPPService object) {
    // Fields are assigned directly, so they must stay non-private in XMPPService for this adapter
    // to compile.
    object.commandQueue = commandQueueBinding.get();
    object.userProfileRepository = userProfileBinding.get();
    object.setupStrategy = setupStrategyBinding.get();
  }

  @Override
  public XMPPService get() {
    XMPPService result = new XMPPService();
    injectMembers(result);
    return result;
  }
}
