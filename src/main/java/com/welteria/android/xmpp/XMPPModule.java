/*
 * Supplies the XMPPCommandQueue, annotated as a singleton, to the XMPP service's object graph.
 */
package com.welteria.android.xmpp;

import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import javax.inject.Singleton;

public class XMPPModule {
    @Singleton
    XMPPCommandQueue provideCommandQueue() {
        return new XMPPCommandQueue();
    }
}
