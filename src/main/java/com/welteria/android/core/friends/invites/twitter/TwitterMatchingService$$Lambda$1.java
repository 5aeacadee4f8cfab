/*
 * Shared Func1 that sorts a raw friend list by screen name in place through sortByScreenName and
 * returns that same list; elements must be TwitterFriend.
 */
package com.welteria.android.core.friends.invites.twitter;

import java.util.List;

import rx.functions.Func1;

public final class TwitterMatchingService$$Lambda$1 implements Func1 {
    private static final TwitterMatchingService$$Lambda$1 INSTANCE = new TwitterMatchingService$$Lambda$1();

    private TwitterMatchingService$$Lambda$1() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        return TwitterMatchingService.sortByScreenName((List) obj);
    }
}
