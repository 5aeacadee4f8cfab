package com.welteria.android.core.chat.model;

/**
 * createPending yields PENDING and createIncoming yields INCOMING; neither factory produces
 * OUTGOING.
 */
public enum Message$Type {
  INCOMING, OUTGOING, PENDING
}
