/*
 * Reads the pixel:message element's text as the rich content. A nested element inside it makes
 * nextText throw, which fails the parse.
 */
package com.welteria.android.xmpp.message;

import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * Parses {@code <x xmlns="pixel:message">escaped markup</x>}; the parser hands back the markup
 * already unescaped.
 */
public class MessageRichContentProvider implements PacketExtensionProvider {

    @Override
    public PacketExtension parseExtension(XmlPullParser parser) throws Exception {
        // nextText leaves the parser on the extension's end tag, as Smack expects.
        return new MessageRichContentProvider$MessageRichContent(parser.nextText());
    }
}
