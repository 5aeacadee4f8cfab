package com.welteria.android.command.invite;

/**
 * Friendship requests between users, made as XMPP presence subscriptions.
 */
public interface InvitationSender {
    /**
     * Invites the user: adds them to the roster under nickname and asks for their presence.
     */
    void sendInvitation(String jid, String nickname);

    /**
     * Accepts the user's invitation, which makes the friendship mutual.
     */
    void acceptInvitation(String jid);

    /**
     * Declines the user's invitation, withdraws this user's own, or ends the friendship.
     */
    void rejectInvitation(String jid);
}
