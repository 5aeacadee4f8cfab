/*
 * Stand-in for the XMPP chat server's own pushes to a user's clients (archived copies, friend
 * profiles, refused or ended subscriptions): written straight to the logged-in sessions, as Vysper
 * writes its roster pushes.
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.protocol.NamespaceURIs;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.server.SessionState;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;

final class Sessions {

    private static final AtomicLong ids = new AtomicLong();

    private Sessions() {
    }

    /**
     * Sends {@code <iq type="set">} around child to the user's resource, or to each of a bare
     * jid's resources; users who are offline get nothing.
     */
    static void pushIq(ResourceRegistry registry, Entity user, XMLElement child) {
        send(registry, user, resource -> new StanzaBuilder("iq", NamespaceURIs.JABBER_CLIENT)
                .addAttribute("to", resource.getFullQualifiedName())
                .addAttribute("type", "set")
                .addAttribute("id", "push" + ids.incrementAndGet())
                .addPreparedElement(child)
                .build());
    }

    /** Writes the stanza made for each of the user's logged-in resources (or for the one given). */
    static void send(ResourceRegistry registry, Entity user, Function<Entity, Stanza> stanzaFor) {
        for (String resource : registry.getBoundResources(user, false)) {
            SessionContext session = registry.getSessionContext(resource);
            if (session != null && session.getState() == SessionState.AUTHENTICATED) {
                session.getResponseWriter().write(stanzaFor.apply(new EntityImpl(user.getBareJID(), resource)));
            }
        }
    }
}
