/*
 * Stand-in for the XMPP chat server's friend profiles (pixel:userprofile): the backend's profile
 * of each roster friend, as {@code <query xmlns="pixel:userprofile"><profile .../></query>}, and
 * of a friendship's requester, as {@code <x xmlns="pixel:userprofile" .../>} on the subscribe
 * presence.
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLElementBuilder;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

final class Profiles {

    static final String NAMESPACE = "pixel:userprofile";

    private final XmppUsers users;
    private final Rosters rosters;
    private final ResourceRegistry registry;

    Profiles(XmppUsers users, Rosters rosters, ResourceRegistry registry) {
        this.users = users;
        this.rosters = rosters;
        this.registry = registry;
    }

    /** {@code <query xmlns="pixel:userprofile">} with a profile for each friend on user's roster. */
    XMLElement query(Entity user) {
        XMLElementBuilder query = new XMLElementBuilder("query", NAMESPACE);
        for (Entity friend : rosters.contacts(user.getBareJID())) {
            XMLElement profile = element("profile", friend);
            if (profile != null) {
                query.addPreparedElement(profile);
            }
        }
        return query.build();
    }

    /** {@code <x xmlns="pixel:userprofile" .../>} for user, or null if the backend doesn't know them. */
    XMLElement extension(Entity user) {
        return element("x", user);
    }

    /** Sends the friends' profiles to the user's resource (or to each resource of a bare jid). */
    void push(Entity user) {
        Sessions.pushIq(registry, user, query(user));
    }

    private XMLElement element(String name, Entity user) {
        XmppUsers.Profile profile = users.profile(user.getBareJID().getFullQualifiedName());
        if (profile == null) {
            return null;
        }
        XMLElementBuilder element = new XMLElementBuilder(name, NAMESPACE);
        attribute(element, "jid", profile.jid());
        attribute(element, "nickname", profile.nickname());
        attribute(element, "avatarUrl", profile.avatarUrl());
        attribute(element, "name", profile.name());
        attribute(element, "surname", profile.surname());
        attribute(element, "avatarId", profile.avatarId() == null ? null : profile.avatarId().toString());
        return element.build();
    }

    private static void attribute(XMLElementBuilder element, String name, String value) {
        if (value != null) {
            element.addAttribute(name, value);
        }
    }
}
