/*
 * A test peer that connects to the app's XMPP port on localhost with plain Smack, logs in as a
 * backend user, and records every Message and Presence it receives in arrival order. Tests drive
 * friendship through invite, accept and withdraw, send plain or rich chat messages, and check what
 * arrived through messages, richContents and hasPresence. close disconnects. Listeners are added
 * before connect and login, so packets that arrive right after login are recorded too.
 */
package com.welteria.android;

import com.dapper.welteria.R;
import com.welteria.android.xmpp.message.MessageRichContentProvider$MessageRichContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StoredUser;

/**
 * The other end of a friendship or chat: a plain Smack client logged in to the XMPP stand-in as
 * a backend user, keeping every message and presence it receives.
 */
public final class Buddy implements AutoCloseable {
  public final StoredUser user;
  public final XMPPTCPConnection connection;
  /**
   * This list is thread-safe because Smack calls the listeners on its own threads while the test
   * thread reads the list.
   */
  public final List<Packet> received = new CopyOnWriteArrayList<Packet>();

  public Buddy(StoredUser user) throws Exception {
    this.user = user;
    // The arguments are host, port and service name. The port is read from the same setting that
    // TestApp.servers starts the XMPP server on.
    ConnectionConfiguration config = new ConnectionConfiguration("localhost",
        Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_xmpp_port)),
        "localhost");
    // With TLS negotiation turned off, the connection stays plain TCP.
    config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
    connection = new XMPPTCPConnection(config);
    connection.addPacketListener(received::add, new PacketTypeFilter(Message.class));
    connection.addPacketListener(received::add, new PacketTypeFilter(Presence.class));
    connection.connect();
    // Manual mode keeps Smack from answering subscribe requests by itself. They therefore stay in
    // received, and only accept replies to them.
    connection.getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);
    // The username is the jid's local part, which for backend users is the numeric id (see
    // JidUtils). The fixed resource makes this peer's full jid end in /buddy.
    connection.login(user.jid().split("@")[0], user.xmppPassword(), "buddy");
  }

  /** Asks the user with this jid for friendship. */
  public void invite(String jid) throws Exception {
    // createEntry adds a roster item and sends a subscribe presence to that jid.
    connection.getRoster().createEntry(jid, null, null);
  }

  /** Accepts the friendship that the user with this jid asked for, and asks back. */
  public void accept(String jid) throws Exception {
    Presence subscribed = new Presence(Presence.Type.subscribed);
    subscribed.setTo(jid);
    // The subscribed reply grants the other side's request. createEntry then sends this peer's own
    // subscribe, so the subscription becomes mutual once it is answered.
    connection.sendPacket(subscribed);
    connection.getRoster().createEntry(jid, null, null);
  }

  /** Withdraws the friendship asked for, or ends the one there is, with the user of this jid. */
  public void withdraw(String jid) throws Exception {
    // Removing the roster item ends the subscription in both directions on the server side.
    connection.getRoster().removeEntry(connection.getRoster().getEntry(jid));
  }

  public void send(String jid, String body) throws Exception {
    // This is a chat-type message with a plain body and no pixel:message extension.
    Message message = new Message(jid, Message.Type.chat);
    message.setBody(body);
    connection.sendPacket(message);
  }

  /** Sends RichContent markup in pixel:message, as the app does. */
  public void sendRich(String jid, String markup) throws Exception {
    Message message = new Message(jid, Message.Type.chat);
    message.addExtension(new MessageRichContentProvider$MessageRichContent(markup));
    connection.sendPacket(message);
  }

  /** The messages received, as XML. */
  public String messages() {
    // Joins the XML of every received Message with newlines, in arrival order, so a test can
    // search it for a body or an attribute.
    return received.stream().filter(packet -> packet instanceof Message).map(Packet::toXML)
        .collect(Collectors.joining("\n"));
  }

  /** The markup of each message received with pixel:message. */
  public List<String> richContents() {
    // Looks up the x element in the rich-content namespace on every packet. The instanceof check
    // drops packets without it, and any extension that was parsed into another class.
    return received.stream().map(packet -> packet.getExtension("x", MessageRichContentProvider$MessageRichContent.NAMESPACE))
        .filter(rich -> rich instanceof MessageRichContentProvider$MessageRichContent)
        .map(rich -> ((MessageRichContentProvider$MessageRichContent) rich).richContent).collect(Collectors.toList());
  }

  public boolean hasPresence(Presence.Type type, String fromJid) {
    for (Packet packet : received) {
      // The from address is matched by prefix, so a bare jid also matches a full jid that carries
      // a resource.
      if (packet instanceof Presence && ((Presence) packet).getType() == type
          && packet.getFrom().startsWith(fromJid)) {
        return true;
      }
    }
    return false;
  }

  @Override public void close() throws Exception {
    // close is meant for try-with-resources. received keeps its packets after the disconnect.
    connection.disconnect();
  }
}
