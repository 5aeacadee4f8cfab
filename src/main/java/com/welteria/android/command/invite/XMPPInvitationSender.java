/*
 * Maps each invitation action to roster changes and presence packets, wrapped as an XMPPCommand
 * that runs once on the first command queue. Accepting and rejecting also drop the local incoming
 * invite at once, before the packet goes out.
 */
package com.welteria.android.command.invite;

import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.XMPPCommandQueueProvider;
import com.welteria.android.xmpp.queue.XMPPCommand;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.packet.Presence;

import javax.inject.Inject;

/**
 * Sends friendship requests and answers through the XMPP command queue, so they go out once the
 * connection is up. A friendship is a mutual subscription: the invitee who accepts approves the
 * inviter and asks back, and the inviter's client approves that request at once (see
 * UpdateFriendRepositoryFromPresence).
 */
public class XMPPInvitationSender implements InvitationSender {
    private final XMPPCommandQueueProvider commandQueueProvider;
    private final IncomingInvitesStore invitesStore;

    @Inject
    public XMPPInvitationSender(XMPPCommandQueueProvider commandQueueProvider, IncomingInvitesStore invitesStore) {
        this.commandQueueProvider = commandQueueProvider;
        this.invitesStore = invitesStore;
    }

    /**
     * Adding the roster entry makes the server send the subscription request.
     */
    @Override
    public void sendInvitation(final String jid, final String nickname) {
        execute(connection -> connection.getRoster().createEntry(jid, nickname, null));
    }

    /**
     * Approves the inviter and adds them to the roster under the nickname of their invitation,
     * which asks for their presence in turn.
     */
    @Override
    public void acceptInvitation(final String jid) {
        // take(1) reads the invites as they stand now and ignores later changes.
        invitesStore.observe().take(1).subscribe(invites -> {
            String nickname = null;
            // The loop has no break, so if the jid appears twice the last invite's nickname wins.
            // With no match, the roster entry is created with a null nickname.
            for (Friend invite : invites) {
                if (jid.equals(invite.getJid())) {
                    nickname = invite.getNickname();
                }
            }
            final String inviterNickname = nickname;
            // The invite is removed before the command runs, so it leaves the list even while the
            // packet still waits in the queue.
            invitesStore.removeByJid(jid);
            execute(connection -> {
                // Approval is sent first, then createEntry asks for the inviter's presence in
                // turn.
                connection.sendPacket(presence(Presence.Type.subscribed, jid));
                connection.getRoster().createEntry(jid, inviterNickname, null);
            });
        });
    }

    /**
     * Refuses the user's subscription and drops them from the roster, which also ends this user's
     * subscription to them.
     */
    @Override
    public void rejectInvitation(final String jid) {
        invitesStore.removeByJid(jid);
        execute(connection -> {
            connection.sendPacket(presence(Presence.Type.unsubscribed, jid));
            Roster roster = connection.getRoster();
            RosterEntry entry = roster.getEntry(jid);
            // The user may only be a pending inviter with no roster entry, so a missing entry is
            // skipped.
            if (entry != null) {
                roster.removeEntry(entry);
            }
        });
    }

    private void execute(final XMPPCommand command) {
        // One-shot: the command runs on the first queue emitted, and then the subscription ends.
        commandQueueProvider.getCommandQueue().take(1).subscribe(queue -> queue.execute(command));
    }

    /**
     * Builds a bare presence of the given type addressed to the user.
     */
    private static Presence presence(Presence.Type type, String jid) {
        Presence presence = new Presence(type);
        presence.setTo(jid);
        return presence;
    }
}
