/*
 * Bridges Smack's roster callbacks to the friend repository. Any add, update or delete triggers
 * one full resync instead of applying the changed addresses.
 */
package com.welteria.android.xmpp.friends;

import android.os.Handler;
import android.os.Looper;

import com.welteria.android.core.friends.FriendRepository;

import org.jivesoftware.smack.Roster;
import org.jivesoftware.smack.RosterEntry;
import org.jivesoftware.smack.RosterListener;
import org.jivesoftware.smack.packet.Presence;

import java.util.Collection;

/**
 * Syncs the friend repository with the whole roster whenever entries are added, changed or
 * removed. The entries are read at once; the repository is updated on the main thread.
 */
public class UpdateFriendsRosterListener implements RosterListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FriendRepository friendRepository;
    private final Roster roster;

    public UpdateFriendsRosterListener(FriendRepository friendRepository, Roster roster) {
        this.friendRepository = friendRepository;
        this.roster = roster;
    }

    /**
     * The addresses are ignored, and the whole roster is read again, so the repository never
     * depends on deltas arriving in order.
     */
    @Override
    public void entriesAdded(Collection<String> addresses) {
        syncRoster();
    }

    @Override
    public void entriesUpdated(Collection<String> addresses) {
        syncRoster();
    }

    @Override
    public void entriesDeleted(Collection<String> addresses) {
        syncRoster();
    }

    /**
     * Friends carry no online state, so presence changes leave the repository as it is.
     */
    @Override
    public void presenceChanged(Presence presence) {
    }

    private void syncRoster() {
        // Read on the callback's thread before posting, so the repository gets the roster as it
        // stood when this change was reported.
        final Collection<RosterEntry> entries = roster.getEntries();
        // Each change posts its own update, so several quick changes give several full updates,
        // each with its own snapshot.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                friendRepository.updateFromRoster(entries);
            }
        });
    }
}
