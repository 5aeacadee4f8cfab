/*
 * Stand-in for the XMPP chat server's own routing rules on top of Vysper's: every stanza a user's
 * session sends on passes through here. A chat message to a user is archived, stamped with
 * pixel:archive:message (server id, timestamp, the sender's senderId), delivered stamped, and its
 * archived copy pushed back to the sender, which turns the app's pending message into a sent one.
 * A subscribe presence gets the requester's pixel:userprofile. Unsubscribe and unsubscribed reach
 * the contact's client too (Vysper 0.7 only updates the contact's roster), so the app can drop an
 * invitation. A user's available presence, echoed to the resource that sent it, means that client
 * has set up its listeners: it gets its friends' profiles then.
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.Attribute;
import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLElementBuilder;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.delivery.StanzaRelay;
import org.apache.vysper.xmpp.delivery.failure.DeliveryException;
import org.apache.vysper.xmpp.delivery.failure.DeliveryFailureStrategy;
import org.apache.vysper.xmpp.delivery.failure.IgnoreFailureStrategy;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.PresenceStanza;
import org.apache.vysper.xmpp.stanza.Stanza;
import org.apache.vysper.xmpp.stanza.StanzaBuilder;
import org.apache.vysper.xmpp.state.resourcebinding.ResourceRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

final class PixelRelay implements StanzaRelay {

    private static final String RICH_CONTENT_NAMESPACE = "pixel:message";

    private final StanzaRelay vysper;
    private final XmppUsers users;
    private final Archive archive;
    private final Profiles profiles;
    private final ResourceRegistry registry;
    /** Vysper's delivery thread: work queued here runs after the stanzas relayed before it. */
    private final Executor delivery;

    PixelRelay(StanzaRelay vysper, XmppUsers users, Archive archive, Profiles profiles, ResourceRegistry registry,
               Executor delivery) {
        this.vysper = vysper;
        this.users = users;
        this.archive = archive;
        this.profiles = profiles;
        this.registry = registry;
        this.delivery = delivery;
    }

    @Override
    public void relay(Entity receiver, Stanza stanza, DeliveryFailureStrategy failureStrategy) throws DeliveryException {
        if (isArchivable(receiver, stanza)) {
            archiveAndDeliver(receiver, stanza);
            return;
        }
        boolean presence = PresenceStanza.isOfType(stanza);
        String type = stanza.getAttributeValue("type");
        if (presence && "subscribe".equals(type) && stanza.getInnerElementsNamed("x", Profiles.NAMESPACE).isEmpty()) {
            XMLElement profile = profiles.extension(stanza.getFrom());
            if (profile != null) {
                stanza = StanzaBuilder.createClone(stanza, true, null).addPreparedElement(profile).build();
            }
        }
        vysper.relay(receiver, stanza, failureStrategy);
        if (presence && ("unsubscribe".equals(type) || "unsubscribed".equals(type))) {
            Stanza relayed = stanza;
            delivery.execute(() -> Sessions.send(registry, receiver, resource -> relayed));
        } else if (presence && type == null && receiver.isResourceSet() && receiver.equals(stanza.getFrom())) {
            profiles.push(receiver);
        }
    }

    /** A chat message with text or rich content, from a user to a user, not stamped yet (as one from offline storage is). */
    private boolean isArchivable(Entity receiver, Stanza stanza) {
        if (!MessageStanza.isOfType(stanza) || !"chat".equals(stanza.getAttributeValue("type"))
                || stanza.getInnerElementsNamed("x", Archive.METADATA_NAMESPACE).stream()
                        .anyMatch(metadata -> metadata.getAttributeValue("id") != null)) {
            return false;
        }
        Entity sender = stanza.getFrom();
        boolean hasContent = !stanza.getInnerElementsNamed("body").isEmpty()
                || !stanza.getInnerElementsNamed("x", RICH_CONTENT_NAMESPACE).isEmpty();
        return hasContent && sender != null && sender.isNodeSet() && receiver != null
                && users.profile(sender.getBareJID().getFullQualifiedName()) != null
                && users.profile(receiver.getBareJID().getFullQualifiedName()) != null;
    }

    private void archiveAndDeliver(Entity receiver, Stanza message) throws DeliveryException {
        String senderId = null;
        List<XMLElement> content = new ArrayList<>();
        for (XMLElement element : message.getInnerElements()) {
            if ("x".equals(element.getName()) && Archive.METADATA_NAMESPACE.equals(element.getNamespaceURI())) {
                senderId = element.getAttributeValue("senderId");
            } else {
                content.add(element);
            }
        }
        Archive.Entry entry = archive.add(message.getFrom(), receiver, senderId, content);

        StanzaBuilder stamped = new StanzaBuilder(message.getName(), message.getNamespaceURI());
        for (Attribute attribute : message.getAttributes()) {
            stamped.addAttribute(attribute);
        }
        content.forEach(stamped::addPreparedElement);
        stamped.addPreparedElement(entry.metadata());
        // An offline receiver gets it from offline storage on connecting: no error goes back.
        vysper.relay(receiver, stamped.build(), new IgnoreFailureStrategy());

        Sessions.pushIq(registry, message.getFrom().getBareJID(),
                new XMLElementBuilder("messages", Archive.NAMESPACE).addPreparedElement(entry.message()).build());
    }
}
