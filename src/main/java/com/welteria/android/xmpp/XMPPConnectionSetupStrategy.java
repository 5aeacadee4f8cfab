/*
 * Configures Smack for the app's chat backend. registerProviders sets process-wide state: manual
 * roster subscription handling and parsers for the app's custom namespaces. setUpConnection then
 * wires up one connection. Presence, profile IQ and archive IQ packets, chats and roster changes
 * are routed into the injected repositories. The current roster is pushed to the friend repository
 * on the main thread, the latest archived messages are requested, and the command queue is
 * drained. A ProcessQueueOnReconnection listener keeps the queue in step with later disconnects
 * and reconnects.
 */
package com.welteria.android.xmpp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.history.CompleteHistoryTracker;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.archive.ArchiveLatestMessagesIQ;
import com.welteria.android.xmpp.archive.ArchivePacketListener;
import com.welteria.android.xmpp.archive.ArchiveResponseIQ;
import com.welteria.android.xmpp.archive.ArchiveResponseIQProvider;
import com.welteria.android.xmpp.chat.ChatListener;
import com.welteria.android.xmpp.friends.UpdateFriendRepositoryFromPresence;
import com.welteria.android.xmpp.friends.UpdateFriendsRepositoryFromIQ;
import com.welteria.android.xmpp.friends.UpdateFriendsRosterListener;
import com.welteria.android.xmpp.message.MessageMetadataExtensionProvider;
import com.welteria.android.xmpp.message.MessageRichContentProvider;
import com.welteria.android.xmpp.queue.XMPPCommandQueue;
import com.welteria.android.xmpp.userprofile.FriendProfileExtensionProvider;
import com.welteria.android.xmpp.userprofile.FriendProfileIQProvider;

import java.util.Collection;

import javax.inject.Inject;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.PingManager;

/**
 * All the providers and listeners for the XMPP service.
 */
public class XMPPConnectionSetupStrategy implements XMPPConnectionHolder.ConnectionSetupStrategy {
    /**
     * Bound to the main looper explicitly, so roster updates run on the UI thread whichever thread
     * creates this object or calls setUpConnection.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final IncomingInvitesStore invitesStore;
    final FriendRepository friendRepository;
    private final ChatManager chatManager;
    private final UserProfileRepository userProfileRepository;
    private final CompleteHistoryTracker historyTracker;
    private final ChatStore chatStore;
    private final Context context;
    private final XMPPCommandQueue commandQueue;

    @Inject
    public XMPPConnectionSetupStrategy(FriendRepository friendRepository, IncomingInvitesStore invitesStore,
            ChatManager chatManager, UserProfileRepository userProfileRepository, ChatStore chatStore,
            Context context, XMPPCommandQueue commandQueue, CompleteHistoryTracker historyTracker) {
        this.friendRepository = friendRepository;
        this.invitesStore = invitesStore;
        this.chatManager = chatManager;
        this.userProfileRepository = userProfileRepository;
        this.chatStore = chatStore;
        this.context = context;
        this.commandQueue = commandQueue;
        this.historyTracker = historyTracker;
    }

    @Override
    public final void registerProviders() {
        // In manual mode the roster does not accept or reject incoming subscription requests
        // itself, so they have to be handled by presence packet listeners.
        Roster.setDefaultSubscriptionMode(Roster.SubscriptionMode.manual);
        // ProviderManager registrations are static and apply to every connection. Each provider is
        // keyed by element name plus namespace, and all three extensions share the element name
        // "x".
        ProviderManager.addExtensionProvider(
                "x", "pixel:userprofile", new FriendProfileExtensionProvider());
        ProviderManager.addExtensionProvider(
                "x", "pixel:archive:message", new MessageMetadataExtensionProvider());
        ProviderManager.addExtensionProvider(
                "x", "pixel:message", new MessageRichContentProvider());
        // IQ providers are keyed by child element name and namespace, the same way as the
        // extension providers above.
        ProviderManager.addIQProvider(
                "query", "pixel:userprofile", new FriendProfileIQProvider());
        ProviderManager.addIQProvider(
                "messages", "pixel:archive", new ArchiveResponseIQProvider());
    }

    @Override
    public final void setUpConnection(XMPPConnection connection) throws SmackException.NotConnectedException {

        // Ping manager is needed to automatically set up ping back.
        PingManager.getInstanceFor(connection);

        // Each listener below is paired with a PacketTypeFilter, so it only receives packets that
        // are instances of the given class.
        connection.addPacketListener(
                new UpdateFriendRepositoryFromPresence(friendRepository, invitesStore, connection), new PacketTypeFilter(Presence.class));

        connection.addPacketListener(
                new UpdateFriendsRepositoryFromIQ(friendRepository),
                new PacketTypeFilter(FriendProfileIQProvider.UserProfileIQ.class));

        connection.addPacketListener(
                new ArchivePacketListener(chatManager, userProfileRepository, historyTracker), new PacketTypeFilter(ArchiveResponseIQ.class));

        // Written fully qualified because this file imports the app's own ChatManager. Smack's
        // per-connection chat manager reports new chats to a ChatListener, and that listener is
        // given the app's manager.
        org.jivesoftware.smack.ChatManager.getInstanceFor(connection).addChatListener(new ChatListener(chatManager));

        connection.getRoster().addRosterListener(
                new UpdateFriendsRosterListener(friendRepository, connection.getRoster()));

        // Populate the roster.
        final Collection<RosterEntry> entries = connection.getRoster().getEntries();
        // The entries are read on the calling thread, and only the repository update is posted to
        // the main thread. The lambda captures the collection read here.
        mainHandler.post(() -> friendRepository.updateFromRoster(entries));

        // Registered before the queue is drained below, so closes and reconnects from this point
        // on reach the listener.
        connection.addConnectionListener(new ProcessQueueOnReconnection(context, connection, commandQueue));

        // Request the latest messages from the archive.
        connection.sendPacket(new ArchiveLatestMessagesIQ(chatStore.getLatestTimestamp()));

        // Ensure queue is emptied.
        commandQueue.processQueue(connection);
        // Runs after the queue has been processed in line; reconnectionSuccessful repeats the same
        // pair of calls.
        MessageQueueService.start(context);
    }

    /**
     * Connection listener, one per setUpConnection call, that clears the queue's connection field
     * when the link goes down and flushes the queue when Smack reconnects.
     */
    private static class ProcessQueueOnReconnection implements ConnectionListener {
        private final Context context;
        private final XMPPConnection connection;
        private final XMPPCommandQueue queue;

        private ProcessQueueOnReconnection(Context context, XMPPConnection connection, XMPPCommandQueue queue) {
            this.context = context;
            this.connection = connection;
            this.queue = queue;
        }

        @Override
        public void connected(XMPPConnection connection) {

        }

        @Override
        public void authenticated(XMPPConnection connection) {

        }

        @Override
        public void connectionClosed() {
            // Cleared on close, on error and on failed reconnection alike, so the queue's field no
            // longer refers to a connection that is down.
            queue.connection = null;
        }

        @Override
        public void connectionClosedOnError(Exception e) {
            queue.connection = null;
        }

        @Override
        public void reconnectingIn(int seconds) {

        }

        @Override
        public void reconnectionSuccessful() {
            // Ensure to flush the queue.
            MessageQueueService.start(context);
            // Uses the connection captured at construction, because this callback passes no
            // connection argument.
            queue.processQueue(connection);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            queue.connection = null;
        }
    }
}
