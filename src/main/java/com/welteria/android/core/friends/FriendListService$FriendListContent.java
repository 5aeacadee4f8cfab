/*
 * Value emitted by getFriendListContent: the friends split into subscribed and not subscribed,
 * plus the invites; the fields are final, but the lists are stored as given.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.friends.model.Friend;

import java.util.List;

public final class FriendListService$FriendListContent {
    public final List<Friend> subscribed;
    public final List<Friend> notSubscribed;
    public final List<Friend> invites;

    FriendListService$FriendListContent(List<Friend> subscribed, List<Friend> notSubscribed, List<Friend> invites) {
        this.subscribed = subscribed;
        this.notSubscribed = notSubscribed;
        this.invites = invites;
    }
}
