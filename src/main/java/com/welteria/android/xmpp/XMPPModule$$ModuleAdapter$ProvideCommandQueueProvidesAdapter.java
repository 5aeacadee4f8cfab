/*
 * Dagger binding that answers requests for XMPPCommandQueue by calling provideCommandQueue on the
 * XMPPModule instance it holds.
 */
package com.welteria.android.xmpp;

import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class XMPPModule$$ModuleAdapter$ProvideCommandQueueProvidesAdapter extends ProvidesBinding<XMPPCommandQueue> implements Provider<XMPPCommandQueue> {
    private final XMPPModule module;

    public XMPPModule$$ModuleAdapter$ProvideCommandQueueProvidesAdapter(XMPPModule module) {
        // true marks the binding as a singleton, so the queue is created once per graph rather
        // than on each request.
        super("com.welteria.android.xmpp.queue.XMPPCommandQueue", true, "com.welteria.android.xmpp.XMPPModule", "provideCommandQueue");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public final XMPPCommandQueue get() {
        return this.module.provideCommandQueue();
    }
}
