package com.welteria.android.core.chat.model;

import com.welteria.android.core.chat.RichContent;

import java.util.Date;
import java.util.UUID;

/**
 * Immutable chat message: every field is final, so changes such as markRead return a new instance
 * instead of altering this one.
 */
public class Message {
  private final Long timestamp;
  private final String participantJid;
  private final String senderId;
  private final String messageId;
  private final String content;
  private final String richContent;
  private final Message$Type type;
  private final boolean read;

  public Message(String participantJid, String content, String richContent, Long timestamp, Message$Type type, String senderId, String messageId,
      boolean read) {
    this.participantJid = participantJid;
    this.content = content;
    this.richContent = richContent;
    this.timestamp = timestamp;
    this.type = type;
    this.senderId = senderId;
    this.messageId = messageId;
    this.read = read;
  }

  /**
   * Copies every field except senderId, which the caller supplies.
   */
  public Message(Message message, String senderId) {
    this.participantJid = message.participantJid;
    this.content = message.content;
    this.richContent = message.richContent;
    this.timestamp = message.timestamp;
    this.type = message.type;
    this.senderId = senderId;
    this.messageId = message.messageId;
    this.read = message.read;
  }

  public Message(Message message) {
    this.participantJid = message.participantJid;
    this.content = message.content;
    this.richContent = message.richContent;
    this.timestamp = message.timestamp;
    this.type = message.type;
    this.senderId = message.senderId;
    this.messageId = message.messageId;
    this.read = message.read;
  }

  /**
   * Pending messages take the current wall-clock time in milliseconds, a random UUID as senderId
   * and no messageId, and start as read. A null richContent stays null instead of being
   * serialized.
   */
  public static Message createPending(String participantJid, String content, RichContent richContent) {
    return new Message(participantJid, content, richContent != null ? richContent.serialize() : null, new Date().getTime(), Message$Type.PENDING,
        UUID.randomUUID().toString(), null, true);
  }

  /**
   * Incoming messages carry the given messageId and no senderId, and start unread.
   */
  public static Message createIncoming(String participantJid, String content, String richContent, long timestamp, String messageId) {
    return new Message(participantJid, content, richContent, timestamp, Message$Type.INCOMING, null, messageId, false);
  }

  public String getSenderId() {
    return senderId;
  }

  public String getMessageId() {
    return messageId;
  }

  public Message$Type getType() {
    return type;
  }

  public String getParticipantJid() {
    return participantJid;
  }

  public String getContent() {
    return content;
  }

  public String getRichContent() {
    return richContent;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public boolean isRead() {
    return read;
  }

  /**
   * All eight fields take part, including read, so a message and its markRead copy are not equal.
   */
  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Message message = (Message) o;

    if (read != message.read) return false;
    if (content != null ? !content.equals(message.content) : message.content != null) return false;
    if (messageId != null ? !messageId.equals(message.messageId) : message.messageId != null) return false;
    if (participantJid != null ? !participantJid.equals(message.participantJid) : message.participantJid != null) return false;
    if (richContent != null ? !richContent.equals(message.richContent) : message.richContent != null) return false;
    if (senderId != null ? !senderId.equals(message.senderId) : message.senderId != null) return false;
    if (timestamp != null ? !timestamp.equals(message.timestamp) : message.timestamp != null) return false;
    if (type != message.type) return false;

    return true;
  }

  /**
   * Uses exactly the fields equals compares, so equal messages always hash alike.
   */
  @Override public int hashCode() {
    int result = participantJid != null ? participantJid.hashCode() : 0;
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + (richContent != null ? richContent.hashCode() : 0);
    result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
    result = 31 * result + (type != null ? type.hashCode() : 0);
    result = 31 * result + (senderId != null ? senderId.hashCode() : 0);
    result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
    result = 31 * result + (read ? 1 : 0);
    return result;
  }

  @Override public String toString() {
    return "Message{" +
        "participantJid='" + participantJid + '\'' +
        ", content='" + content + '\'' +
        ", richContent='" + richContent + '\'' +
        ", timestamp=" + timestamp +
        ", type=" + type +
        ", senderId='" + senderId + '\'' +
        ", messageId='" + messageId + '\'' +
        ", read=" + read +
        '}';
  }

  /**
   * Returns a read copy with every other field unchanged; the receiver keeps its read flag.
   */
  public Message markRead() {
    return new Message(participantJid, content, richContent, timestamp, type, getSenderId(), messageId, true);
  }

  /**
   * Any non-null string counts here, even an empty one, while the send path treats an empty rich
   * payload as absent.
   */
  public boolean hasRichContent() {
    return richContent != null;
  }
}
