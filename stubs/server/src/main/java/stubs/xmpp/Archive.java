/*
 * Stand-in for the XMPP chat server's message archive (pixel:archive): every chat message a user
 * sent, kept in memory with the server's id and timestamp and the sending client's senderId, and
 * the two queries the app makes of it: the latest page of each chat active since a time, and one
 * chat's history page by page, newest first.
 */
package stubs.xmpp;

import org.apache.vysper.xml.fragment.XMLElement;
import org.apache.vysper.xml.fragment.XMLElementBuilder;
import org.apache.vysper.xmpp.addressing.Entity;
import org.apache.vysper.xmpp.protocol.NamespaceURIs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Archive {

    static final String NAMESPACE = "pixel:archive";
    static final String METADATA_NAMESPACE = "pixel:archive:message";

    /** One archived message; from and to are bare jids, content is what the sender put in it. */
    record Entry(long id, long timestamp, Entity from, Entity to, String senderId, List<XMLElement> content) {

        /** The chat this message belongs to, seen from user: the other party. */
        Entity chatOf(Entity user) {
            return from.equals(user) ? to : from;
        }

        /** {@code <x xmlns="pixel:archive:message" id timestamp senderId/>} */
        XMLElement metadata() {
            XMLElementBuilder x = new XMLElementBuilder("x", METADATA_NAMESPACE)
                    .addAttribute("id", Long.toString(id))
                    .addAttribute("timestamp", Long.toString(timestamp));
            if (senderId != null) {
                x.addAttribute("senderId", senderId);
            }
            return x.build();
        }

        /** The archived copy: {@code <message from to type="chat">} with its content and metadata. */
        XMLElement message() {
            XMLElementBuilder message = new XMLElementBuilder("message", NamespaceURIs.JABBER_CLIENT)
                    .addAttribute("from", from.getFullQualifiedName())
                    .addAttribute("to", to.getFullQualifiedName())
                    .addAttribute("type", "chat");
            content.forEach(message::addPreparedElement);
            return message.addPreparedElement(metadata()).build();
        }
    }

    /** A page of one chat's history, oldest first; complete when it reaches the chat's first message. */
    record Page(List<Entry> entries, boolean complete) {
    }

    private final List<Entry> entries = new ArrayList<>();
    private long lastId;
    private long lastTimestamp;

    /** Archives a message under the next id, stamped now (later than every message before it). */
    synchronized Entry add(Entity from, Entity to, String senderId, List<XMLElement> content) {
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        Entry entry = new Entry(++lastId, lastTimestamp, from.getBareJID(), to.getBareJID(), senderId,
                List.copyOf(content));
        entries.add(entry);
        return entry;
    }

    /** For every chat of user's with a message newer than since: that chat's latest pageSize messages. */
    synchronized List<Entry> latest(Entity user, long since, int pageSize) {
        Map<Entity, List<Entry>> chats = new LinkedHashMap<>();
        for (Entry entry : entries) {
            if (entry.from.equals(user) || entry.to.equals(user)) {
                chats.computeIfAbsent(entry.chatOf(user), chat -> new ArrayList<>()).add(entry);
            }
        }
        List<Entry> latest = new ArrayList<>();
        for (List<Entry> chat : chats.values()) {
            if (chat.get(chat.size() - 1).timestamp > since) {
                latest.addAll(chat.subList(Math.max(0, chat.size() - pageSize), chat.size()));
            }
        }
        return latest;
    }

    /** The chat's messages after skipping its offset newest ones, at most limit of them. */
    synchronized Page history(Entity user, Entity with, int offset, int limit) {
        List<Entry> chat = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.from.equals(user) && entry.to.equals(with) || entry.from.equals(with) && entry.to.equals(user)) {
                chat.add(entry);
            }
        }
        int end = Math.max(0, chat.size() - offset);
        int start = Math.max(0, end - limit);
        return new Page(List.copyOf(chat.subList(start, end)), start == 0);
    }
}
