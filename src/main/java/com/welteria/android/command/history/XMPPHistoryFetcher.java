/*
 * Turns each history request into one archive IQ that carries the chat jid, the count of messages
 * already shown and the page size, and runs it on the first command queue available.
 */
package com.welteria.android.command.history;

import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.xmpp.archive.ArchiveChatHistoryIQ;

import javax.inject.Inject;

/**
 * Requests history pages from the archive (pixel:archive) through the XMPP command queue, so a
 * request made before the connection is up goes out once it is.
 */
public class XMPPHistoryFetcher implements HistoryFetcher {
    /** Messages per history page. */
    static final int PAGE_SIZE = 20;

    private final XMPPCommandQueueProvider commandQueueProvider;

    @Inject
    public XMPPHistoryFetcher(XMPPCommandQueueProvider commandQueueProvider) {
        this.commandQueueProvider = commandQueueProvider;
    }

    @Override
    public void fetchHistory(String jid) {
        // A shown count of 0 skips nothing, so this asks for the newest page.
        fetchHistoryPage(jid, 0);
    }

    @Override
    public void fetchHistoryPage(final String jid, final int shownCount) {
        // take(1) runs the send on the first queue emitted only, and a queue emitted later never
        // sends it again.
        commandQueueProvider.getCommandQueue().take(1).subscribe(queue -> queue.execute(
                connection -> connection.sendPacket(new ArchiveChatHistoryIQ(jid, shownCount, PAGE_SIZE))));
    }
}
