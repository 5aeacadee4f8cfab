/*
 * Stand-in for the XMPP chat server's roster storage: every user's contacts and subscription
 * states, in memory, for Vysper's roster and presence-subscription handlers. Differs from
 * Vysper's MemoryRosterManager in three ways: removing a contact removes it (0.7's does not), a
 * request nobody answered yet ("none" + pending in) stays out of the roster the user's client
 * sees (or the app would list the requester as a friend and drop the invitation), and every
 * change is reported so the friends' profiles can follow it.
 */
package stubs.xmpp;

import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.modules.roster.AskSubscriptionType;
import org.apache.vysper.xmpp.modules.roster.MutableRoster;
import org.apache.vysper.xmpp.modules.roster.Roster;
import org.apache.vysper.xmpp.modules.roster.RosterItem;
import org.apache.vysper.xmpp.modules.roster.SubscriptionType;
import org.apache.vysper.xmpp.modules.roster.persistence.RosterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

final class Rosters implements RosterManager {

    /** User bare jid -> contact bare jid -> item. */
    private final Map<Entity, Map<Entity, RosterItem>> rosters = new HashMap<>();
    private final Consumer<Entity> changed;

    /** changed is called with the user's bare jid after each change to their roster. */
    Rosters(Consumer<Entity> changed) {
        this.changed = changed;
    }

    /** The roster as the user sees it: a copy, without requests still waiting for an answer. */
    @Override
    public synchronized Roster retrieve(Entity user) {
        MutableRoster roster = new MutableRoster();
        for (RosterItem item : items(user).values()) {
            if (!(item.getSubscriptionType() == SubscriptionType.NONE
                    && item.getAskSubscriptionType() == AskSubscriptionType.ASK_SUBSCRIBED)) {
                roster.addItem(item);
            }
        }
        return roster;
    }

    /** Contacts of the roster the user sees. */
    List<Entity> contacts(Entity user) {
        List<Entity> contacts = new ArrayList<>();
        retrieve(user).forEach(item -> contacts.add(item.getJid()));
        return contacts;
    }

    @Override
    public void addContact(Entity user, RosterItem item) {
        synchronized (this) {
            items(user).put(item.getJid().getBareJID(), item);
        }
        changed.accept(user.getBareJID());
    }

    /**
     * Drops the contact's request to the user, declined or withdrawn, if that is all the item holds
     * ("none" + pending in): it never was in the user's roster and must not enter it (see
     * RequestsWorker). True if dropped.
     */
    synchronized boolean dropRequest(Entity user, Entity contact) {
        RosterItem item = items(user).get(contact.getBareJID());
        if (item == null || item.getSubscriptionType() != SubscriptionType.NONE
                || item.getAskSubscriptionType() != AskSubscriptionType.ASK_SUBSCRIBED) {
            return false;
        }
        items(user).remove(contact.getBareJID());
        return true;
    }

    @Override
    public synchronized RosterItem getContact(Entity user, Entity contact) {
        return items(user).get(contact.getBareJID());
    }

    @Override
    public void removeContact(Entity user, Entity contact) {
        synchronized (this) {
            items(user).remove(contact.getBareJID());
        }
        changed.accept(user.getBareJID());
    }

    private Map<Entity, RosterItem> items(Entity user) {
        return rosters.computeIfAbsent(user.getBareJID(), jid -> new LinkedHashMap<>());
    }
}
