/*
 * Dagger adapter that tells the object graph what XMPPModule offers. newModule creates the module,
 * and getBindings registers its single provides binding, the one for XMPPCommandQueue.
 */
package com.welteria.android.xmpp;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class XMPPModule$$ModuleAdapter extends ModuleAdapter<XMPPModule> {
    /**
     * Members injection of XMPPService and MessageQueueService are the targets this module
     * declares, which is why both pass it when injecting themselves.
     */
    private static final String[] injectTargets = {"members/com.welteria.android.xmpp.XMPPService", "members/com.welteria.android.xmpp.MessageQueueService"};
    private static final Class<?>[] staticInjections = new Class[0];
    private static final Class<?>[] includedModules = new Class[0];

    @Override
    public final XMPPModule newModule() {
        return new XMPPModule();
    }

    public XMPPModule$$ModuleAdapter() {
        // Arguments in order: module class, inject targets, no static injections, overrides off,
        // no included modules, complete set to true, and library set to false.
        super(XMPPModule.class, injectTargets, staticInjections, false, includedModules, true, false);
    }

    @Override
    public final void getBindings(BindingsGroup map, XMPPModule module) {
        map.contributeProvidesBinding("com.welteria.android.xmpp.queue.XMPPCommandQueue", new XMPPModule$$ModuleAdapter$ProvideCommandQueueProvidesAdapter(module));
    }
}
