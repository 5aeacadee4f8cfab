/*
 * Stand-in for the XMPP chat server's handling of friend requests (presence subscription requests)
 * that are declined or withdrawn, where Vysper 0.7 departs from RFC 6121: a request waiting for an
 * answer ("none" + pending in) is no roster item of the one asked (see Rosters), so when it is
 * declined (unsubscribed) or withdrawn (unsubscribe, or the requester removing the contact from
 * the roster) it is dropped; Vysper would only clear the pending in and push the requester to the
 * one asked as a roster item. And removing a contact one asked for a subscription (pending out)
 * withdraws the request, which Vysper 0.7 leaves unsaid. Every other stanza goes to Vysper.
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.Attribute;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.addressing.EntityImpl;
import org.apache.vysper.xmpp.delivery.StanzaRelay;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.modules.roster.AskSubscriptionType;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.protocol.ProtocolWorker;
import org.apache.vysper.xmpp.protocol.SessionStateHolder;
import org.apache.vysper.xmpp.server.ServerRuntimeContext;
import org.apache.vysper.xmpp.server.SessionContext;
import org.apache.vysper.xmpp.stanza.IQStanza;
import org.apache.vysper.xmpp.stanza.PresenceStanza;
import org.apache.vysper.xmpp.stanza.PresenceStanzaType;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;

import java.util.List;

final class RequestsWorker extends ProtocolWorker {

    private final Rosters rosters;
    private final StanzaRelay relay;

    RequestsWorker(Rosters rosters, StanzaRelay relay) {
        this.rosters = rosters;
        this.relay = relay;
    }

    @Override
    public void processStanza(ServerRuntimeContext runtime, SessionContext session, Stanza stanza,
                              SessionStateHolder holder) {
        Entity user = session.getInitiatingEntity();
        Entity to = stanza.getTo();
        String type = stanza.getAttributeValue("type");
        if (user != null && to != null && PresenceStanza.isOfType(stanza)) {
            if ("unsubscribed".equals(type) && rosters.dropRequest(user, to)) {
                send(user, to, stanza);
                return;
            }
            if ("unsubscribe".equals(type)) {
                rosters.dropRequest(to, user);
            }
        } else if (user != null && IQStanza.isOfType(stanza) && "set".equals(type)) {
            Entity contact = removedContact(stanza);
            RosterItem item = contact == null ? null : rosters.getContact(user, contact);
            if (item != null && item.getAskSubscriptionType() == AskSubscriptionType.ASK_SUBSCRIBE && !item.hasTo()
                    && rosters.dropRequest(contact, user)) {
                send(user, contact, StanzaBuilder.createPresenceStanza(user.getBareJID(), contact, null,
                        PresenceStanzaType.UNSUBSCRIBE, null, null).build());
            }
        }
        super.processStanza(runtime, session, stanza, holder);
    }

    /** The contact a roster set removes, or null. */
    private static Entity removedContact(Stanza iq) {
        for (XMLElement query : iq.getInnerElementsNamed("query", "jabber:iq:roster")) {
            for (XMLElement item : query.getInnerElementsNamed("item")) {
                if ("remove".equals(item.getAttributeValue("subscription")) && item.getAttributeValue("jid") != null) {
                    return EntityImpl.parseUnchecked(item.getAttributeValue("jid")).getBareJID();
                }
            }
        }
        return null;
    }

    /** Relays the presence from the user's bare jid, as Vysper stamps subscription presences. */
    private void send(Entity user, Entity contact, Stanza presence) {
        try {
            relay.relay(contact.getBareJID(), StanzaBuilder.createClone(presence, true,
                    List.of(new Attribute("from", user.getBareJID().getFullQualifiedName()))).build(),
                    new IgnoreFailureStrategy());
        } catch (DeliveryException e) {
            throw new IllegalStateException(e);
        }
    }
}
