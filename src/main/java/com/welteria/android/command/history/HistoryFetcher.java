package com.welteria.android.command.history;

/**
 * Asks the server for a chat's history; the answer reaches the chat store on its own.
 */
public interface HistoryFetcher {
    /**
     * Fetches the chat's latest page of messages.
     */
    void fetchHistory(String jid);

    /**
     * Fetches the page of messages older than the given number of messages already shown.
     */
    void fetchHistoryPage(String jid, int shownCount);
}
