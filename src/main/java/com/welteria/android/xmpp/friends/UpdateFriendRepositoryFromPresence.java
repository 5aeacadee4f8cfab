/*
 * Reacts to subscription presences on the connection's packet thread, does the parsing there, and
 * posts the decision to the main looper. For a subscribe, onSubscribe reads the current friend
 * list once. It then either answers with a subscribed presence or adds an incoming invitation to
 * the store. Unsubscribe and unsubscribed both only remove a stored invitation for the sender's
 * jid.
 */
package com.welteria.android.xmpp.friends;

import android.os.Handler;
import android.os.Looper;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.xmpp.userprofile.FriendProfileExtensionProvider$FriendProfileExtension;
import com.welteria.android.xmpp.userprofile.XMPPFriendProfile;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.util.StringUtils;

import java.util.List;

import timber.log.Timber;

/**
 * Turns subscription presences into friend invitations. A subscribe from someone not on the
 * friend list is an invitation, shown with the profile the server puts on it. A subscribe from
 * someone already on the list is the other half of a friendship this user asked for (they
 * accepted and subscribe back), so it is approved at once. An unsubscribe or unsubscribed
 * withdraws a pending invitation. The repository and the store are only touched on the main
 * thread.
 */
public class UpdateFriendRepositoryFromPresence implements PacketListener {
    /**
     * Built on the main looper, so every posted Runnable runs on the UI thread whichever thread
     * created this listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FriendRepository friendRepository;
    private final IncomingInvitesStore invitesStore;
    private final XMPPConnection connection;

    public UpdateFriendRepositoryFromPresence(FriendRepository friendRepository, IncomingInvitesStore invitesStore,
            XMPPConnection connection) {
        this.friendRepository = friendRepository;
        this.invitesStore = invitesStore;
        this.connection = connection;
    }

    @Override
    public void processPacket(Packet packet) {
        final Presence presence = (Presence) packet;
        // The bare jid is what gets compared with the friend list and the invitations, so a
        // presence from any resource counts as the same person.
        final String jid = StringUtils.parseBareAddress(presence.getFrom());
        switch (presence.getType()) {
            case subscribe:
                // Read here, off the main thread. An extension whose profile carries no jid counts
                // as absent, so the invitation always has the sender's jid.
                FriendProfileExtensionProvider$FriendProfileExtension extension = presence.getExtension(
                        FriendProfileExtensionProvider$FriendProfileExtension.ELEMENT, FriendProfileExtensionProvider$FriendProfileExtension.NAMESPACE);
                // Without the server's profile the invitation shows the jid's user part as nickname.
                final XMPPFriendProfile profile = extension != null && extension.profile.jid != null
                        ? extension.profile
                        : new XMPPFriendProfile(jid, StringUtils.parseName(jid), null, null, null, null);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onSubscribe(jid, profile);
                    }
                });
                break;
            // Both types take the same path and touch only the invitation store, never the friend
            // list.
            case unsubscribe:
            case unsubscribed:
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        invitesStore.removeByJid(jid);
                    }
                });
                break;
            default:
                break;
        }
    }

    private void onSubscribe(final String jid, final XMPPFriendProfile profile) {
        // The repository replays its current list at once; only that list is read.
        friendRepository.getFriends().take(1).subscribe(friends -> {
            if (isOnList(friends, jid)) {
                // Example: this user invited b@x, b@x accepted and now sends subscribe, and since
                // b@x is on the list, subscribed is sent back to b@x.
                Presence approval = new Presence(Presence.Type.subscribed);
                approval.setTo(jid);
                try {
                    connection.sendPacket(approval);
                } catch (SmackException.NotConnectedException e) {
                    Timber.w("Subscription of %s not approved: not connected.", jid);
                }
            } else {
                invitesStore.add(Friend.from(profile, Friend$SubscriptionStatus.INCOMING_INVITATION));
            }
        });
    }

    /**
     * A linear scan with exact string equality, so a jid matches only as the repository stores it.
     */
    private static boolean isOnList(List<Friend> friends, String jid) {
        for (Friend friend : friends) {
            if (jid.equals(friend.getJid())) {
                return true;
            }
        }
        return false;
    }
}
