package com.welteria.android.xmpp.queue;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Work that needs a logged-in XMPP connection, run by XMPPCommandQueue once one is there.
 */
public interface XMPPCommand {
    /**
     * Throwing SmackException.NotConnectedException keeps the command queued for the next
     * connection; any other exception drops it.
     */
    void execute(XMPPConnection connection) throws Exception;
}
