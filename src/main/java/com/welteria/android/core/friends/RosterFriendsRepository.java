/*
 * Keeps the friend list in memory, mirrors it to a FriendStore and publishes it through a
 * BehaviorSubject. A roster sync replaces the whole list, while profile updates and subscription
 * changes edit friends in place. Every change goes through saveAndNotify, which persists,
 * re-indexes by JID and then emits. XMPP profiles are cached by JID apart from the list, so they
 * survive roster syncs and reach friends that only appear later.
 */
package com.welteria.android.core.friends;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.xmpp.userprofile.XMPPFriendProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.jivesoftware.smack.RosterEntry;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import timber.log.Timber;

public class RosterFriendsRepository
        implements FriendRepository {

    private final FriendStore store;
    private final IncomingInvitesStore invitesStore;

    private final List<Friend> friends;
    /**
     * Points at the same Friend objects held in friends, so it must be rebuilt whenever the list
     * contents change, or lookups would edit friends no longer in the list.
     */
    private final Map<String, Friend> friendsByJid = new HashMap<>();
    /**
     * Neither a roster sync nor clear empties this cache, so a profile received before its roster
     * entry is applied once the entry arrives.
     */
    private final Map<String, XMPPFriendProfile> profilesByJid = new HashMap<>();
    private final BehaviorSubject<List<Friend>> friendsSubject;

    @Inject
    public RosterFriendsRepository(FriendStore store, IncomingInvitesStore invitesStore) {
        this.store = store;
        this.invitesStore = invitesStore;
        // Copy into a mutable list, since the list is cleared and refilled on roster sync.
        friends = new ArrayList<>(this.store.getFriends() == null
                ? Collections.<Friend>emptyList()
                : this.store.getFriends());
        rebuildIndex();
        // Seeds the subject with the stored list so a new subscriber receives it at once.
        friendsSubject = BehaviorSubject.create(friends);
    }

    @Override
    public final Observable<List<Friend>> getFriends() {
        return friendsSubject;
    }

    @Override
    public final Observable<Friend> getFriendByJid(final String jid) {
        // first takes only the current list, so the result searches one snapshot and then
        // completes, emitting nothing when no friend has that JID.
        return friendsSubject
                .first()
                // Emit the friend whose JID matches.
                .flatMap(new Func1<List<Friend>, Observable<Friend>>() {
                    @Override
                    public final Observable<Friend> call(final List<Friend> friends) {
                        return Observable.from(friends)
                                .filter(new Func1<Friend, Boolean>() {
                                    @Override
                                    public final Boolean call(Friend input) {
                                        return jid.equals(input.getJid());
                                    }
                                });
                    }
                });
    }

    private void rebuildIndex() {
        friendsByJid.clear();
        // Guava's uniqueIndex throws when two friends share a JID, so the list must hold at most
        // one friend per JID.
        friendsByJid.putAll(Maps.uniqueIndex(Lists.newArrayList(friends), new Function<Friend, String>() {
            public String apply(Friend input) {
                return input.getJid();
            }
        }));
    }

    /**
     * Persist, re-index, then emit: a subscriber that calls back into this repository from onNext
     * already finds the index matching the new list.
     */
    private void saveAndNotify() {
        store.store(friends);
        rebuildIndex();
        friendsSubject.onNext(friends);
    }

    @Override
    public final void updateFromProfiles(List<XMPPFriendProfile> profiles) {
        for (XMPPFriendProfile profile : profiles) {
            Timber.d("Putting friend profile info to cache: " + profile);
            profilesByJid.put(profile.jid, profile);
            Friend friend = friendsByJid.get(profile.jid);
            if (friend != null) {
                friend.updateFromXmppProfile(profile);
            }
        }
        // Saves and emits once for the whole batch, even when no profile matched a current friend.
        saveAndNotify();
    }

    @Override
    public final void updateFromRoster(Collection<RosterEntry> newRoster) {
        Timber.d("Syncing friends from roster.");
        List<Friend> newFriends = new ArrayList<>();

        for (RosterEntry entry : newRoster) {
            // Builds fresh Friend objects; only the cached profile data is copied onto them here.
            Friend friend = Friend.fromRosterEntry(entry);
            XMPPFriendProfile xmppProfile = profilesByJid.get(friend.getJid());
            if (xmppProfile != null) {
                friend.updateFromXmppProfile(xmppProfile);
            }
            newFriends.add(friend);
        }

        // Friends now on the roster are no longer pending incoming invites.
        invitesStore.removeAll(newFriends);

        // The list is cleared and refilled in place rather than replaced, because the field is
        // final and is the same list the subject emits.
        friends.clear();
        friends.addAll(newFriends);
        saveAndNotify();
    }

    @Override
    public final void setSubscriptionStatus(String jid, Friend$SubscriptionStatus status) {
        Friend friend = friendsByJid.get(jid);
        // An unknown JID is ignored, with no save and no emission.
        if (friend != null) {
            friend.setSubscriptionStatus(status);
            saveAndNotify();
        }
    }

    @Override
    public final void clear() {
        // The profile cache and the pending invites are left untouched; an empty list is saved and
        // emitted.
        friends.clear();
        saveAndNotify();
    }

    @Override
    public final Observable<List<Friend>> getFriendsFor(final String query) {
        // Unlike getFriendByJid, this follows the subject, emitting a freshly filtered list each
        // time the friend list changes. For example, query "Ann" becomes "ann" and matches the
        // nickname "Joanna". An empty query matches every friend.
        return friendsSubject.flatMap(new Func1<List<Friend>, Observable<List<Friend>>>() {
            @Override
            public final Observable<List<Friend>> call(List<Friend> friends) {
                return Observable.from(friends)
                        // Case-insensitive match on nickname, name or surname.
                        .filter(new Func1<Friend, Boolean>() {
                            @Override
                            public final Boolean call(final Friend friend) {
                                final String lowerQuery = query.toLowerCase();
                                return friend.getNickname().toLowerCase().contains(lowerQuery)
                                        || friend.getName().toLowerCase().contains(lowerQuery)
                                        || friend.getSurname().toLowerCase().contains(lowerQuery);
                            }
                        })
                        .toList()
                        .first();
            }
        });
    }

    @Override
    public final Observable<Friend> getFriendById(final long friendId) {
        return friendsSubject.flatMap(new Func1<List<Friend>, Observable<Friend>>() {
            @Override
            public final Observable<Friend> call(List<Friend> input) {
                // Emits one value per list emission: the friend with this id, or null when none
                // matches.
                return Observable.from(input)
                        .filter(new Func1<Friend, Boolean>() {
                            @Override
                            public final Boolean call(Friend input) {
                                return friendId == input.getId();
                            }
                        })
                        .firstOrDefault(null);
            }
        });
    }
}
