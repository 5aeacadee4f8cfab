/*
 * Shared Func1 that wraps each TwitterFriend in a TwitterMatchingService$TwitterUser, which
 * supplies the MD5 match hash and screen name; any other element type fails the cast.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;

import rx.functions.Func1;

public final class TwitterMatchingService$$Lambda$3 implements Func1 {
    private static final TwitterMatchingService$$Lambda$3 INSTANCE = new TwitterMatchingService$$Lambda$3();

    private TwitterMatchingService$$Lambda$3() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        return new TwitterMatchingService$TwitterUser((TwitterFriendsResponse.TwitterFriend) obj);
    }
}
