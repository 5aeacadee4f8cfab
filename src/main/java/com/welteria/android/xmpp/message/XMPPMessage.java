/*
 * Builds outgoing chat-type messages that always carry a metadata extension holding only the
 * senderId, plus, in the second constructor, one more extension from the caller.
 */
package com.welteria.android.xmpp.message;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.PacketExtension;

/**
 * A chat message as this app sends it: the body, the client's senderId in a pixel:archive:message
 * extension (the server keeps it on the archived copy, so the copy can be matched to the pending
 * message), and optionally a rich content extension.
 */
public class XMPPMessage extends Message {

    public XMPPMessage(String body, String senderId) {
        setType(Message.Type.chat);
        setBody(body);
        // The id and timestamp are null because the server assigns them, and toXML then leaves
        // them out.
        addExtension(new MessageMetadataExtensionProvider$MessageMetadata(null, null, senderId));
    }

    public XMPPMessage(String body, String senderId, PacketExtension extension) {
        this(body, senderId);
        addExtension(extension);
    }
}
