package com.welteria.android.chat;

import com.dapper.welteria.R;
import com.welteria.android.xmpp.message.MessageRichContentProvider$MessageRichContent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StoredUser;

/**
 * A friend's client, like the shared Buddy but on the XMPP port the app's settings name (Buddy's
 * is fixed at 15222): plain Smack, keeping the messages and presences it receives.
 */
final class Pal implements AutoCloseable {
  final StoredUser user;
  final XMPPTCPConnection connection;
  final List<Packet> received = new CopyOnWriteArrayList<Packet>();

  Pal(StoredUser user) throws Exception {
    this.user = user;
    int port = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.server_xmpp_port));
    ConnectionConfiguration config = new ConnectionConfiguration("localhost", port, "localhost");
    config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
    connection = new XMPPTCPConnection(config);
    connection.addPacketListener(received::add, packet -> packet instanceof Message || packet instanceof Presence);
    connection.connect();
    connection.getRoster().setSubscriptionMode(Roster.SubscriptionMode.manual);
    connection.login(user.jid().split("@")[0], user.xmppPassword(), "pal");
  }

  /** Accepts the friendship the user with this jid asked for, and asks back. */
  void accept(String jid) throws Exception {
    Presence subscribed = new Presence(Presence.Type.subscribed);
    subscribed.setTo(jid);
    connection.sendPacket(subscribed);
    connection.getRoster().createEntry(jid, null, null);
  }

  void send(String jid, String body) throws Exception {
    Message message = new Message(jid, Message.Type.chat);
    message.setBody(body);
    connection.sendPacket(message);
  }

  /** Sends RichContent markup in pixel:message, as the app does. */
  void sendRich(String jid, String markup) throws Exception {
    Message message = new Message(jid, Message.Type.chat);
    message.addExtension(new MessageRichContentProvider$MessageRichContent(markup));
    connection.sendPacket(message);
  }

  /** The messages received, as XML. */
  String messages() {
    return received.stream().filter(packet -> packet instanceof Message).map(Packet::toXML)
        .collect(Collectors.joining("\n"));
  }

  /** The markup of each message received with pixel:message. */
  List<String> richContents() {
    return received.stream().map(packet -> packet.getExtension("x", MessageRichContentProvider$MessageRichContent.NAMESPACE))
        .filter(rich -> rich instanceof MessageRichContentProvider$MessageRichContent)
        .map(rich -> ((MessageRichContentProvider$MessageRichContent) rich).richContent).collect(Collectors.toList());
  }

  @Override public void close() throws Exception {
    connection.disconnect();
  }
}
