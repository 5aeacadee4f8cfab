/*
 * Carries the metadata that links a sent message to its archived copy and gives received messages
 * their server id and time. The providers build it from XML, XMPPMessage builds it for sending,
 * and toXML writes it back.
 */
package com.welteria.android.xmpp.message;

import com.welteria.android.utils.XMLUtils;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * The pixel:archive:message extension: the server's message id and timestamp (milliseconds) on
 * delivered and archived messages, and the sending client's senderId. An outgoing message carries
 * only the senderId.
 */
public class MessageMetadataExtensionProvider$MessageMetadata implements PacketExtension {
    public static final String ELEMENT = "x";
    public static final String NAMESPACE = "pixel:archive:message";

    public final String id;
    /**
     * A Long rather than a long, so a missing timestamp stays null instead of becoming zero.
     */
    public final Long timestamp;
    public final String senderId;

    public MessageMetadataExtensionProvider$MessageMetadata(String id, Long timestamp, String senderId) {
        this.id = id;
        this.timestamp = timestamp;
        this.senderId = senderId;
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
        StringBuilder builder = new StringBuilder();
        builder.append('<').append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append('"');
        // Null values are left out, so a sending client's copy is written as just the senderId,
        // for example senderId="s1" alone after the namespace.
        appendAttribute(builder, "id", id);
        appendAttribute(builder, "timestamp", timestamp != null ? timestamp.toString() : null);
        appendAttribute(builder, "senderId", senderId);
        return builder.append("/>");
    }

    private static void appendAttribute(StringBuilder builder, String name, String value) {
        if (value != null) {
            builder.append(' ').append(name).append("=\"").append(XMLUtils.escapeXml(value)).append('"');
        }
    }
}
