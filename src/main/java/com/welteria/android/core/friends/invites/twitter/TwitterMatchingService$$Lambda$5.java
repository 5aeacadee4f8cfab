/*
 * Observable.OnSubscribe that, on each subscription, runs fetchFriends with the
 * TwitterMatchingService and the TwitterAuthData read when getMatchingFriends was called, rather
 * than reading the auth data store again.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.twitter.TwitterAuthData;

import rx.Observable;
import rx.Subscriber;

public final class TwitterMatchingService$$Lambda$5 implements Observable.OnSubscribe {
    private final TwitterMatchingService service;
    private final TwitterAuthData authData;

    private TwitterMatchingService$$Lambda$5(TwitterMatchingService twitterMatchingService, TwitterAuthData twitterAuthData) {
        this.service = twitterMatchingService;
        this.authData = twitterAuthData;
    }

    public static Observable.OnSubscribe create(TwitterMatchingService twitterMatchingService, TwitterAuthData twitterAuthData) {
        return new TwitterMatchingService$$Lambda$5(twitterMatchingService, twitterAuthData);
    }

    @Override
    public final void call(Object obj) {
        TwitterMatchingService.fetchFriends(service, authData, (Subscriber) obj);
    }
}
