/*
 * Reads the three metadata attributes into a MessageMetadata and leaves the parser on the
 * extension's end tag.
 */
package com.welteria.android.xmpp.message;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses {@code <x xmlns="pixel:archive:message" id="..." timestamp="..." senderId="..."/>}; every
 * attribute is optional.
 */
public class MessageMetadataExtensionProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        String id = parser.getAttributeValue("", "id");
        // Kept as text until the end. Long.valueOf then throws NumberFormatException for a
        // non-numeric timestamp, which fails the whole parse.
        String timestamp = parser.getAttributeValue("", "timestamp");
        String senderId = parser.getAttributeValue("", "senderId");
        // Skips to the extension's own end tag, past any child the server may add.
        int depth = parser.getDepth();
        int event;
        do {
            event = parser.next();
        } while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth) && event != XmlPullParser.END_DOCUMENT);
        return new MessageMetadataExtensionProvider$MessageMetadata(
                id, timestamp != null ? Long.valueOf(timestamp) : null, senderId);
    }
}
