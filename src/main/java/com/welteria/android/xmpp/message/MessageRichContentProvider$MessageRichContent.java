/*
 * Wraps a rich content string as a packet extension, so it can travel on an outgoing message and
 * be read back from incoming and archived ones through its richContent field.
 */
package com.welteria.android.xmpp.message;

import com.welteria.android.utils.XMLUtils;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * The pixel:message extension: a message's rich content markup (as RichContent.serialize writes
 * it), carried as escaped text so the stanza stays well-formed whatever the markup holds.
 */
public class MessageRichContentProvider$MessageRichContent implements PacketExtension {
    public static final String ELEMENT = "x";
    public static final String NAMESPACE = "pixel:message";

    public final String richContent;

    public MessageRichContentProvider$MessageRichContent(String richContent) {
        this.richContent = richContent;
    }

    @Override
    public String getElementName() {
        return ELEMENT;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML() {
        // The markup is the element's only text, and because it is escaped, any tags in it stay
        // characters rather than becoming child elements.
        return "<" + ELEMENT + " xmlns=\"" + NAMESPACE + "\">" + XMLUtils.escapeXml(richContent) + "</" + ELEMENT + ">";
    }
}
