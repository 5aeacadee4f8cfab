/*
 * Takes each parsed profile IQ from the connection's packet thread and posts its profile list to
 * the repository on the main looper, dropping error answers.
 */
package com.welteria.android.xmpp.friends;

import android.os.Handler;
import android.os.Looper;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.xmpp.userprofile.FriendProfileIQProvider;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Packet;

/**
 * Hands the friend profiles the server sends (pixel:userprofile) to the friend repository, on the
 * main thread like every other repository update.
 */
public class UpdateFriendsRepositoryFromIQ implements PacketListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FriendRepository friendRepository;

    public UpdateFriendsRepositoryFromIQ(FriendRepository friendRepository) {
        this.friendRepository = friendRepository;
    }

    @Override
    public void processPacket(Packet packet) {
        // The cast throws for any other packet, so this listener must only receive UserProfileIQ
        // packets.
        final FriendProfileIQProvider.UserProfileIQ iq = (FriendProfileIQProvider.UserProfileIQ) packet;
        if (iq.getType() == IQ.Type.ERROR) {
            return;
        }
        // The IQ is final so the Runnable can read its profiles later, after processPacket has
        // returned.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                friendRepository.updateFromProfiles(iq.profiles);
            }
        });
    }
}
