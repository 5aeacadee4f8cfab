/*
 * Holds pending incoming invites in memory and republishes them after every change. Each public
 * mutator edits the set and then calls publish, which emits a fresh list copy through a
 * BehaviorSubject. Observers therefore get the current invites when they subscribe and again after
 * each update.
 */
package com.welteria.android.core.friends.invites;

import com.welteria.android.core.friends.model.Friend;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class IncomingInvitesStoreImpl
        implements IncomingInvitesStore {

    private final Set<Friend> pending = new HashSet<>();
    /**
     * Seeded with an empty list, so observe emits at once even before any invite arrives.
     */
    private final BehaviorSubject<List<Friend>> pendingSubject = BehaviorSubject.create(new ArrayList<>(pending));

    @Inject
    public IncomingInvitesStoreImpl() { }

    // Removes matching invites without publishing the change.
    private void removeJid(String jid) {
        // Removes every pending invite with this JID, not just the first. The iterator's own
        // remove is used because removing from the set during a for-each loop would throw
        // ConcurrentModificationException.
        Iterator<Friend> iterator = pending.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getJid().equals(jid)) {
                iterator.remove();
            }
        }
    }

    @Override
    public final void add(Friend friend) {
        pending.add(friend);
        publish();
    }

    private void publish() {
        // A copy, so later changes to the set don't alter a list already handed to subscribers.
        pendingSubject.onNext(new ArrayList<>(pending));
    }

    @Override
    public final Observable<List<Friend>> observe() {
        return pendingSubject;
    }

    @Override
    public final void removeByJid(String jid) {
        removeJid(jid);
        publish();
    }

    @Override
    public final void removeAll(List<Friend> friends) {
        for (Friend friend : friends) {
            removeJid(friend.getJid());
        }
        // Publishes once after the whole batch, even when nothing was removed or the given list is
        // empty.
        publish();
    }

    @Override
    public final void clear() {
        pending.clear();
        publish();
    }
}
