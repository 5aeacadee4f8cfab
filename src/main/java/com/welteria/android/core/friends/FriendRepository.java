/*
 * Contract for friend data: reads of all friends, of one friend by id or JID, or by search query
 * return Observables, while updates from Smack roster entries, XMPP profiles or a subscription
 * status change return nothing.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.xmpp.userprofile.XMPPFriendProfile;

import java.util.Collection;
import java.util.List;

import org.jivesoftware.smack.RosterEntry;

import rx.Observable;

public interface FriendRepository {
    Observable<List<Friend>> getFriends();

    Observable<Friend> getFriendById(long userId);

    Observable<Friend> getFriendByJid(String jid);

    void setSubscriptionStatus(String jid, Friend$SubscriptionStatus subscriptionStatus);

    void updateFromRoster(Collection<RosterEntry> roster);

    void updateFromProfiles(List<XMPPFriendProfile> profiles);

    Observable<List<Friend>> getFriendsFor(String query);

    void clear();
}
