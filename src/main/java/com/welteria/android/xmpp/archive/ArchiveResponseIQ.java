/*
 * Holds one parsed archive answer and can write it back as XML. ArchiveResponseIQProvider fills
 * it, ArchivePacketListener reads its public fields, and both request IQs use its NAMESPACE. The
 * fields are final and set once, so the listener sees exactly what was parsed.
 */
package com.welteria.android.xmpp.archive;

import com.welteria.android.utils.XMLUtils;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;

import java.util.List;

/**
 * The archive's answer: {@code <messages xmlns="pixel:archive" with="jid" complete="true">} around
 * full message stanzas, each with its pixel:archive:message metadata. with and complete are only
 * set on a page of one chat's history.
 */
public class ArchiveResponseIQ extends IQ {
    public static final String ELEMENT = "messages";
    public static final String NAMESPACE = "pixel:archive";

    /** The chat a history page belongs to, or null for the latest messages of all chats. */
    public final String with;
    /** True when the page holds the chat's first message, so there is no older history. */
    public final boolean complete;
    /**
     * The message stanzas in server order, which the listener keeps when it builds its batch.
     */
    public final List<Message> messages;

    public ArchiveResponseIQ(String with, boolean complete, List<Message> messages) {
        this.with = with;
        this.complete = complete;
        this.messages = messages;
    }

    @Override
    public CharSequence getChildElementXML() {
        StringBuilder builder = new StringBuilder();
        builder.append('<').append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append('"');
        if (with != null) {
            builder.append(" with=\"").append(XMLUtils.escapeXml(with)).append('"');
        }
        // Written only when true, which matches the provider, since it reads a missing complete as
        // false.
        if (complete) {
            builder.append(" complete=\"true\"");
        }
        builder.append('>');
        for (Message message : messages) {
            builder.append(message.toXML());
        }
        return builder.append("</").append(ELEMENT).append('>');
    }
}
