/*
 * Turns a stream of XMPP services into a single command queue, taking the first service that is
 * not null.
 */
package com.welteria.android.ui.main;

import com.welteria.android.xmpp.XMPPService;
import com.welteria.android.xmpp.queue.XMPPCommandQueue;

import rx.Observable;

public class XMPPCommandQueueProvider {

    private final Observable<XMPPService> xmppServiceObservable;

    public XMPPCommandQueueProvider(Observable<XMPPService> xmppServiceObservable) {
        this.xmppServiceObservable = xmppServiceObservable;
    }

    /**
     * first() emits one queue and then completes; it signals an error if the source completes
     * without a non-null service.
     */
    public final Observable<XMPPCommandQueue> getCommandQueue() {
        return xmppServiceObservable
                .filter(xmppService -> xmppService != null)
                .map(xmppService -> xmppService.commandQueue)
                .first();
    }

}
