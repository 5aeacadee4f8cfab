/*
 * Turns a pixel:userprofile x element on a presence into a FriendProfileExtension. The profile
 * comes from the element's attributes through FriendProfileIQProvider.readProfile, and then the
 * parser is moved past the element.
 */
package com.welteria.android.xmpp.userprofile;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses the profile the server puts on a subscribe presence,
 * {@code <x xmlns="pixel:userprofile" jid="..." nickname="..." .../>}.
 */
public class FriendProfileExtensionProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // Attributes are read first, while the parser still sits on the start tag, because next()
        // moves off it.
        XMPPFriendProfile profile = FriendProfileIQProvider.readProfile(parser);
        // Skips to the extension's own end tag.
        int depth = parser.getDepth();
        int event;
        do {
            event = parser.next();
        } while (!(event == XmlPullParser.END_TAG && parser.getDepth() == depth) && event != XmlPullParser.END_DOCUMENT);
        return new FriendProfileExtensionProvider$FriendProfileExtension(profile);
    }
}
