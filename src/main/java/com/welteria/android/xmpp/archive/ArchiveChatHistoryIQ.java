/*
 * Builds the GET request for one page of a chat's archived history. The three constructor values
 * go straight into the element's attributes, and only the jid is escaped because offset and limit
 * are numbers.
 */
package com.welteria.android.xmpp.archive;

import com.welteria.android.utils.XMLUtils;

import org.jivesoftware.smack.packet.IQ;

/**
 * Asks the archive for one page of a chat's history, newest first:
 * {@code <messages xmlns="pixel:archive" with="jid" offset="n" limit="m"/>} skips the chat's n
 * newest messages and returns up to m older ones. The answer is an ArchiveResponseIQ with the
 * same with, marked complete when the page reaches the chat's first message.
 */
public class ArchiveChatHistoryIQ extends IQ {
    private final String with;
    private final int offset;
    private final int limit;

    public ArchiveChatHistoryIQ(String with, int offset, int limit) {
        this.with = with;
        this.offset = offset;
        this.limit = limit;
        setType(IQ.Type.GET);
    }

    @Override
    public CharSequence getChildElementXML() {
        // Example: with "a@b", offset 20 and limit 10 asks for the 21st to 30th newest messages of
        // that chat.
        return "<messages xmlns=\"" + ArchiveResponseIQ.NAMESPACE + "\" with=\"" + XMLUtils.escapeXml(with)
                + "\" offset=\"" + offset + "\" limit=\"" + limit + "\"/>";
    }
}
