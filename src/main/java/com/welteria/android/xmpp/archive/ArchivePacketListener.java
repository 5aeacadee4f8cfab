/*
 * Turns a parsed archive answer into the app's own Message objects and hands them to the chat
 * store. The order inside processPacket matters: the history tracker is set before any store call,
 * and the per-message updates run before the batch insert. Pushed SET packets skip the batch. The
 * user's profile jid decides the direction of every message, so nothing is stored while there is
 * no profile.
 */
package com.welteria.android.xmpp.archive;

import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.core.chat.history.CompleteHistoryTracker;
import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.chat.model.Message$Type;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.xmpp.message.MessageMetadataExtensionProvider$MessageMetadata;
import com.welteria.android.xmpp.message.MessageRichContentProvider$MessageRichContent;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Stores what the archive sends. Messages from the user's own jid are OUTGOING (the chat is the
 * recipient's), all others INCOMING (the chat is the sender's).
 * <p>
 * An answer to a request (latest messages, a history page) goes to the store as one batch. Before
 * that, each own message replaces the pending copy with the same senderId, so a sent message is
 * not shown twice. A history page marked complete marks its chat's history complete, and one not
 * marked complete marks it not complete. The server may also push single archived copies of the
 * user's own messages (an IQ of type set) as soon as it has archived them: these only replace the
 * pending copy, leaving the rest of the chat as it is.
 */
public class ArchivePacketListener implements PacketListener {
    private final ChatManager chatManager;
    private final UserProfileRepository userProfileRepository;
    private final CompleteHistoryTracker historyTracker;

    public ArchivePacketListener(ChatManager chatManager, UserProfileRepository userProfileRepository,
            CompleteHistoryTracker historyTracker) {
        this.chatManager = chatManager;
        this.userProfileRepository = userProfileRepository;
        this.historyTracker = historyTracker;
    }

    @Override
    public void processPacket(Packet packet) {
        // The cast throws ClassCastException for any other packet type, so only archive answers
        // may reach this listener.
        ArchiveResponseIQ response = (ArchiveResponseIQ) packet;
        // Errors, and answers that arrive with no profile, are dropped because the own jid below
        // is needed to tell outgoing messages from incoming ones.
        if (response.getType() == IQ.Type.ERROR || !userProfileRepository.getUserData().hasProfile()) {
            Timber.w("Archive answer not stored: %s", response.getError());
            return;
        }
        // Bare jids drop the resource, so a message sent from any of the user's devices still
        // counts as outgoing.
        String ownJid = StringUtils.parseBareAddress(userProfileRepository.getUserData().profile.jid);
        List<Message> messages = new ArrayList<Message>();
        for (org.jivesoftware.smack.packet.Message xmppMessage : response.messages) {
            String from = StringUtils.parseBareAddress(xmppMessage.getFrom());
            // Example: with own jid a@x, a message from a@x/phone to b@x becomes OUTGOING in chat
            // b@x, and one from b@x to a@x becomes INCOMING in chat b@x.
            boolean outgoing = ownJid.equals(from);
            MessageRichContentProvider$MessageRichContent richContent = xmppMessage.getExtension(
                    MessageRichContentProvider$MessageRichContent.ELEMENT, MessageRichContentProvider$MessageRichContent.NAMESPACE);
            MessageMetadataExtensionProvider$MessageMetadata metadata = xmppMessage.getExtension(
                    MessageMetadataExtensionProvider$MessageMetadata.ELEMENT, MessageMetadataExtensionProvider$MessageMetadata.NAMESPACE);
            // Missing metadata leaves the timestamp, senderId and id null, and an outgoing message
            // without them never reaches updateMessage below.
            messages.add(new Message(
                    outgoing ? StringUtils.parseBareAddress(xmppMessage.getTo()) : from,
                    xmppMessage.getBody(),
                    richContent != null ? richContent.richContent : null,
                    metadata != null ? metadata.timestamp : null,
                    outgoing ? Message$Type.OUTGOING : Message$Type.INCOMING,
                    metadata != null ? metadata.senderId : null,
                    metadata != null ? metadata.id : null,
                    // Archived messages were seen already, or are taken as seen once synced.
                    true));
        }
        // Marked before storing, so the screen that redraws on the store's change already sees it.
        // A page that is not complete leaves older pages to load again: storing it drops them.
        if (response.with != null) {
            String chatId = StringUtils.parseBareAddress(response.with);
            if (response.complete) {
                historyTracker.completedChatIds.add(chatId);
            } else {
                historyTracker.completedChatIds.remove(chatId);
            }
        }
        for (Message message : messages) {
            // The store matches the pending copy by senderId and skips ids it holds already.
            if (message.getType() == Message$Type.OUTGOING && message.getSenderId() != null && message.getMessageId() != null) {
                chatManager.updateMessage(message);
            }
        }
        // ERROR was rejected above, so every other type is an answer to a request and is stored
        // whole.
        if (response.getType() != IQ.Type.SET) {
            chatManager.addAll(messages);
        }
    }
}
