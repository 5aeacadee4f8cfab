package com.welteria.android.core.chat.queue;

import org.jivesoftware.smack.XMPPConnection;

/**
 * Supplies the XMPPConnection for a send and receives its success or error outcome.
 */
public interface MessageSentCallback {
  public void onMessageSent();
  public void onMessageError();
  public XMPPConnection getConnection();
}
