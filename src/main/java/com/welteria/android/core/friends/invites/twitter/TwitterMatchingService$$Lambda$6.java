/*
 * Shared Comparator that orders TwitterFriend objects by screen name through compareByScreenName;
 * sortByScreenName passes it to Collections.sort, and an element of another type causes a
 * ClassCastException.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;

import java.util.Comparator;

final class TwitterMatchingService$$Lambda$6 implements Comparator {
    private static final TwitterMatchingService$$Lambda$6 INSTANCE = new TwitterMatchingService$$Lambda$6();

    private TwitterMatchingService$$Lambda$6() {
    }

    public static Comparator getInstance() {
        return INSTANCE;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return TwitterMatchingService.compareByScreenName((TwitterFriendsResponse.TwitterFriend) obj,
                (TwitterFriendsResponse.TwitterFriend) obj2);
    }
}
