/*
 * Reads the archive's answer element into an ArchiveResponseIQ, collecting every message child in
 * document order.
 */
package com.welteria.android.xmpp.archive;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.IQProvider;
import org.jivesoftware.smack.util.PacketParserUtils;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses {@code <messages xmlns="pixel:archive">}. Each message inside is parsed as a stanza, so
 * its extensions go through the registered providers.
 */
public class ArchiveResponseIQProvider implements IQProvider {

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        String with = parser.getAttributeValue("", "with");
        // Boolean.parseBoolean gives false for a missing attribute or any text other than true,
        // ignoring case.
        boolean complete = Boolean.parseBoolean(parser.getAttributeValue("", "complete"));
        List<Message> messages = new ArrayList<Message>();
        // The depth of the messages element itself. Its end tag at this depth ends the loop and
        // leaves the parser there, as Smack expects.
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG && "message".equals(parser.getName())) {
                // parseMessage consumes the whole message element, so the loop never sees that
                // message's own children.
                messages.add(PacketParserUtils.parseMessage(parser));
            } else if ((event == XmlPullParser.END_TAG && parser.getDepth() == depth) || event == XmlPullParser.END_DOCUMENT) {
                break;
            }
        }
        return new ArchiveResponseIQ(with, complete, messages);
    }
}
