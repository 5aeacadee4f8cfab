/*
 * Carries one XMPPFriendProfile as a presence extension and writes it back as a self-closing x
 * element in the pixel:userprofile namespace. The profile's non-null fields become its attributes.
 * The attribute writing is shared with FriendProfileIQProvider, so this element and that IQ's
 * profile elements use the same attribute names and escaping.
 */
package com.welteria.android.xmpp.userprofile;

import org.jivesoftware.smack.packet.PacketExtension;

/**
 * The pixel:userprofile presence extension: the profile of the user a subscribe presence comes
 * from, as attributes of {@code <x xmlns="pixel:userprofile" jid="..." nickname="..."/>}.
 */
public class FriendProfileExtensionProvider$FriendProfileExtension implements PacketExtension {
    public static final String ELEMENT = "x";
    public static final String NAMESPACE = "pixel:userprofile";

    public final XMPPFriendProfile profile;

    public FriendProfileExtensionProvider$FriendProfileExtension(XMPPFriendProfile profile) {
        this.profile = profile;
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
        // Each attribute is written with its own leading space, so nothing is needed after the
        // closing quote of xmlns.
        FriendProfileIQProvider.appendProfileAttributes(builder, profile);
        return builder.append("/>");
    }
}
