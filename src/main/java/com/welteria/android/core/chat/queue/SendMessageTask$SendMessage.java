package com.welteria.android.core.chat.queue;

import android.text.TextUtils;

import com.welteria.android.xmpp.message.MessageRichContentProvider$MessageRichContent;
import com.welteria.android.xmpp.message.XMPPMessage;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.XMPPConnection;

import rx.Observable;
import rx.functions.Func1;

public class SendMessageTask$SendMessage implements Func1<XMPPConnection, Observable<Void>> {
    final SendMessageTask task;

    SendMessageTask$SendMessage(SendMessageTask task) {
      this.task = task;
    }

    @Override public final Observable<Void> call(XMPPConnection connection) {
      return sendViaConnection(connection);
    }

    /**
     * A fresh chat to the participant is created on every send.
     */
    private Observable<Void> sendViaConnection(XMPPConnection connection) {
      final ChatManager chatManager = ChatManager.getInstanceFor(connection);
      final Chat chat = chatManager.createChat(task.message.getParticipantJid(), new SendMessageTask$EmptyChatListener());

      try {
        // Both null and empty rich content take the plain-text branch. A non-empty rich payload is
        // sent with an empty body plus the senderId.
        if (!TextUtils.isEmpty(task.message.getRichContent())) {
          final XMPPMessage xmppMessage = new XMPPMessage(
              "", task.message.getSenderId(), new MessageRichContentProvider$MessageRichContent(task.message.getRichContent()));
          chat.sendMessage(xmppMessage);
        } else {
          chat.sendMessage(new XMPPMessage(task.message.getContent(), task.message.getSenderId()));
        }
      } catch (Exception e) {
        // Any failure is thrown synchronously from call as IllegalStateException rather than emitted
        // as an Observable error.
        throw new IllegalStateException("Error sending message.", e);
      }

      // A single null emission signals that the send completed.
      return Observable.just(null);
    }
  }
