/*
 * Parses and writes the pixel:userprofile query IQ that carries a list of friend profiles, and
 * holds the attribute reading and writing that the presence extension reuses. parseIQ walks the
 * query's children, turns each profile element into an XMPPFriendProfile through readProfile, and
 * wraps the list in UserProfileIQ. getChildElementXML writes the same shape back through
 * appendProfileAttributes, so a parsed IQ serialises with the same attributes, minus null ones.
 */
package com.welteria.android.xmpp.userprofile;

import com.welteria.android.utils.XMLUtils;

import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.IQProvider;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses the profiles of roster friends that the server sends:
 * {@code <query xmlns="pixel:userprofile"><profile jid="..." nickname="..." avatarUrl="..."
 * name="..." surname="..." avatarId="..."/>...</query>}.
 */
public class FriendProfileIQProvider implements IQProvider {
    public static final String ELEMENT = "query";
    public static final String NAMESPACE = "pixel:userprofile";

    @Override
    public IQ parseIQ(XmlPullParser parser) throws Exception {
        // An empty query yields a UserProfileIQ with an empty list, never null.
        List<XMPPFriendProfile> profiles = new ArrayList<XMPPFriendProfile>();
        // This is the depth of the query start tag. The loop stops at the end tag of that same
        // depth, so profile elements at any depth below it are collected.
        int depth = parser.getDepth();
        while (true) {
            int event = parser.next();
            if (event == XmlPullParser.START_TAG && "profile".equals(parser.getName())) {
                // readProfile only reads attributes and leaves the parser in place. The profile's
                // own end tag then comes up on a later turn at a deeper depth, where it is
                // ignored.
                profiles.add(readProfile(parser));
            } else if ((event == XmlPullParser.END_TAG && parser.getDepth() == depth) || event == XmlPullParser.END_DOCUMENT) {
                // An END_DOCUMENT stop keeps whatever profiles were read before the input ended.
                break;
            }
        }
        return new UserProfileIQ(profiles);
    }

    /**
     * Reads a profile from the attributes of the element the parser is on; missing ones are null.
     */
    static XMPPFriendProfile readProfile(XmlPullParser parser) {
        // The argument order matches the XMPPFriendProfile constructor: jid, nickname, avatarUrl,
        // name, surname, avatarId. Every value stays a string, avatarId included.
        return new XMPPFriendProfile(
                parser.getAttributeValue("", "jid"),
                parser.getAttributeValue("", "nickname"),
                parser.getAttributeValue("", "avatarUrl"),
                parser.getAttributeValue("", "name"),
                parser.getAttributeValue("", "surname"),
                parser.getAttributeValue("", "avatarId"));
    }

    /**
     * Writes a profile as the attributes readProfile reads, leaving out null ones.
     */
    static void appendProfileAttributes(StringBuilder builder, XMPPFriendProfile profile) {
        // This order sets only the order of attributes in the output. readProfile finds attributes
        // by name, so the two need not agree.
        appendAttribute(builder, "jid", profile.jid);
        appendAttribute(builder, "nickname", profile.nickname);
        appendAttribute(builder, "avatarUrl", profile.avatarUrl);
        appendAttribute(builder, "name", profile.name);
        appendAttribute(builder, "surname", profile.surname);
        appendAttribute(builder, "avatarId", profile.avatarId);
    }

    private static void appendAttribute(StringBuilder builder, String name, String value) {
        // A null value writes nothing, not an empty attribute, so a round trip through readProfile
        // gives null again. Values pass through XMLUtils.escapeXml before quoting, while attribute
        // names are written as given.
        if (value != null) {
            builder.append(' ').append(name).append("=\"").append(XMLUtils.escapeXml(value)).append('"');
        }
    }

    /**
     * The profiles of some roster friends.
     */
    public static class UserProfileIQ extends IQ {
        /**
         * The list is kept as passed in; parseIQ hands over the list it built.
         */
        public final List<XMPPFriendProfile> profiles;

        public UserProfileIQ(List<XMPPFriendProfile> profiles) {
            this.profiles = profiles;
        }

        @Override
        public CharSequence getChildElementXML() {
            StringBuilder builder = new StringBuilder();
            // Each profile becomes a self-closing profile element inside the query. An empty list
            // still gives a query element with both open and close tags.
            builder.append('<').append(ELEMENT).append(" xmlns=\"").append(NAMESPACE).append("\">");
            for (XMPPFriendProfile profile : profiles) {
                builder.append("<profile");
                appendProfileAttributes(builder, profile);
                builder.append("/>");
            }
            return builder.append("</").append(ELEMENT).append('>');
        }
    }
}
