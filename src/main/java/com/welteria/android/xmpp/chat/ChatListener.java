/*
 * Registers itself on every chat Smack creates and turns each incoming chat message into an
 * incoming Message in the chat store. Chats opened by either side get the listener, so replies are
 * caught whichever chat Smack routes them to. Each message is stored on its own with add, not in a
 * batch.
 */
package com.welteria.android.xmpp.chat;

import com.welteria.android.core.chat.ChatManager;
import com.welteria.android.xmpp.message.MessageMetadataExtensionProvider$MessageMetadata;
import com.welteria.android.xmpp.message.MessageRichContentProvider$MessageRichContent;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

/**
 * Stores every chat message a friend sends while the app is connected. It listens on every chat,
 * the ones the send task creates included, since Smack delivers a friend's reply to the chat
 * created last for that friend.
 */
public class ChatListener implements ChatManagerListener, MessageListener {
    private final ChatManager chatManager;

    public ChatListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void chatCreated(Chat chat, boolean createdLocally) {
        // Called once per created chat. The one listener instance serves all chats and holds no
        // per-chat state.
        chat.addMessageListener(this);
    }

    /**
     * Error replies and messages with neither text nor rich content (such as chat states) are
     * skipped. The server's metadata gives the message's id and time; without it the time of
     * arrival is used.
     */
    @Override
    public void processMessage(Chat chat, Message message) {
        MessageRichContentProvider$MessageRichContent richContent = message.getExtension(
                MessageRichContentProvider$MessageRichContent.ELEMENT, MessageRichContentProvider$MessageRichContent.NAMESPACE);
        // A message with rich content but no body is kept, and its body is stored as null.
        if (message.getType() == Message.Type.error || (message.getBody() == null && richContent == null)) {
            return;
        }
        // Metadata with an id but no timestamp still supplies the id, while the time falls back to
        // the device clock.
        MessageMetadataExtensionProvider$MessageMetadata metadata = message.getExtension(
                MessageMetadataExtensionProvider$MessageMetadata.ELEMENT, MessageMetadataExtensionProvider$MessageMetadata.NAMESPACE);
        // The chat is keyed by the sender's bare jid, so messages from all of a friend's resources
        // land in one chat.
        chatManager.add(com.welteria.android.core.chat.model.Message.createIncoming(
                StringUtils.parseBareAddress(message.getFrom()),
                message.getBody(),
                richContent != null ? richContent.richContent : null,
                metadata != null && metadata.timestamp != null ? metadata.timestamp : System.currentTimeMillis(),
                metadata != null ? metadata.id : null));
    }
}
