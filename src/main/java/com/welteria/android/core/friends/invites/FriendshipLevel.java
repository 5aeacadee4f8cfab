package com.welteria.android.core.friends.invites;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;

public enum FriendshipLevel {
    /** If the other user is in the friends list */
    IN_FRIENDS,
    /** If not friends, but already invited the user. AKA unknown from on the roster. */
    ALREADY_INVITED,
    /** If strangers. */
    NONE;

    /**
     * A null friend, or any status other than SUBSCRIBED or UNKNOWN, gives NONE. A non-null friend
     * must have a non-null status, or equals throws.
     */
    public static FriendshipLevel fromFriend(Friend friend) {
        if (friend != null) {
            if (friend.getSubscriptionStatus().equals(Friend$SubscriptionStatus.SUBSCRIBED)) {
                return IN_FRIENDS;
            } else if (friend.getSubscriptionStatus().equals(Friend$SubscriptionStatus.UNKNOWN)) {
                return ALREADY_INVITED;
            }
        }
        return NONE;
    }
}
