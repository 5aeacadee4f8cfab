/*
 * Stand-in for the XMPP chat server's account and offline storage: the accounts are the backend's
 * users (SASL PLAIN checks the jid's xmpp_password), and the subscription presences and chat
 * messages (XEP-0160; stamped by PixelRelay, with their archived copy's id) sent to a user who is
 * offline wait here until that user comes online, or asks the archive for the latest messages.
 */
package stubs.xmpp;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.authorization.AccountManagement;
import org.apache.vysper.xmpp.authorization.UserAuthorization;
import org.apache.vysper.xmpp.modules.extension.xep0160_offline_storage.OfflineStorageProvider;
import org.apache.vysper.xmpp.stanza.MessageStanza;
import org.apache.vysper.xmpp.stanza.PresenceStanza;
import org.apache.vysper.xmpp.stanza.Stanza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UserStorage implements AccountManagement, UserAuthorization, OfflineStorageProvider {

    private static final Set<String> SUBSCRIPTION_TYPES = Set.of("subscribe", "subscribed", "unsubscribe", "unsubscribed");

    private final XmppUsers users;
    /** Bare jid -> presences and messages waiting for that user. */
    private final Map<String, List<Stanza>> waiting = new HashMap<>();

    UserStorage(XmppUsers users) {
        this.users = users;
    }

    @Override
    public boolean verifyCredentials(String jid, String password, Object credentials) {
        return users.checkPassword(jid, password);
    }

    @Override
    public boolean verifyCredentials(Entity jid, String password, Object credentials) {
        return users.checkPassword(jid.getBareJID().getFullQualifiedName(), password);
    }

    @Override
    public boolean verifyAccountExists(Entity jid) {
        return users.profile(jid.getBareJID().getFullQualifiedName()) != null;
    }

    /** Accounts come from sign-up on the backend only. */
    @Override
    public void addUser(Entity jid, String password) {
        throw new UnsupportedOperationException("users sign up on the backend");
    }

    @Override
    public void changePassword(Entity jid, String password) {
        throw new UnsupportedOperationException("the backend issues the XMPP password");
    }

    @Override
    public synchronized void receive(Stanza stanza) {
        String type = stanza.getAttributeValue("type");
        if (PresenceStanza.isOfType(stanza) && SUBSCRIPTION_TYPES.contains(type)
                || MessageStanza.isOfType(stanza) && "chat".equals(type)) {
            waiting.computeIfAbsent(stanza.getTo().getBareJID().getFullQualifiedName(), jid -> new ArrayList<>())
                    .add(stanza);
        }
    }

    /** The archive's answer with the latest messages delivers the chat messages waiting for user instead. */
    synchronized void dropMessages(Entity user) {
        List<Stanza> stanzas = waiting.get(user.getBareJID().getFullQualifiedName());
        if (stanzas != null) {
            stanzas.removeIf(MessageStanza::isOfType);
        }
    }

    @Override
    public synchronized Collection<Stanza> getStanzasForBareJID(String bareJid) {
        List<Stanza> stanzas = waiting.remove(bareJid);
        return stanzas == null ? List.of() : stanzas;
    }
}
