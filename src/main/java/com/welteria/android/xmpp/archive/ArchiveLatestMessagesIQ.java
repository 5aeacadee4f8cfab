/*
 * Builds the GET request for the newest archived messages of every chat after a given moment,
 * written as a plain decimal number.
 */
package com.welteria.android.xmpp.archive;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the archive for what happened since the newest stored message:
 * {@code <messages xmlns="pixel:archive" since="millis"/>}. The server answers with an
 * ArchiveResponseIQ holding, for every chat with a message newer than since, that chat's latest
 * messages.
 */
public class ArchiveLatestMessagesIQ extends IQ {
    /**
     * Milliseconds, the same unit as the timestamps in the archived messages' metadata.
     */
    private final long since;

    public ArchiveLatestMessagesIQ(long since) {
        this.since = since;
        setType(IQ.Type.GET);
    }

    @Override
    public CharSequence getChildElementXML() {
        return "<messages xmlns=\"" + ArchiveResponseIQ.NAMESPACE + "\" since=\"" + since + "\"/>";
    }
}
