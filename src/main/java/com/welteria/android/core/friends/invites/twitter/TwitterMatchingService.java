/*
 * Builds the signed-in user's Twitter friend matches: it loads the friend list from the disk cache
 * or pages it from the backend, sorts it by screen name, wraps each friend as a TwitterUser, and
 * hands the whole list to MatchingService and a TwitterCombiner. Because of subscribeOn, cache
 * access and the blocking page requests run on the io scheduler. The observable emits one list of
 * MatchingResult in sorted screen-name order.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;
import com.welteria.android.core.api.twitter.TwitterAuthData;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.cache.DiskCache;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.observables.BlockingObservable;
import rx.schedulers.Schedulers;

public class TwitterMatchingService {
    private static final String FRIENDS_CACHE_KEY_PREFIX = "twitter_friends_";
    private static final long FRIENDS_CACHE_TTL = TimeUnit.HOURS.toMillis(1);

    public final MatchingService matchingService;
    final BackendAPI backendApi;
    public final TwitterAuthDataStore authDataStore;
    public final DiskCache diskCache;

    @Inject
    public TwitterMatchingService(MatchingService matchingService, BackendAPI backendApi,
                                  TwitterAuthDataStore authDataStore, DiskCache diskCache) {
        this.matchingService = matchingService;
        this.backendApi = backendApi;
        this.authDataStore = authDataStore;
        this.diskCache = diskCache;
    }

    /**
     * Matches the signed-in user's Twitter friends, sorted by screen name, against app users. The
     * fetched friend list is kept in the disk cache for an hour.
     */
    public Observable<List<MatchingResult>> getMatchingFriends() {
        // Read when this method runs, on the caller's thread, not at subscription; a null screen
        // name throws here rather than through onError.
        final TwitterAuthData authData = authDataStore.getAuthData();
        // Locale.US keeps lowercasing independent of the device locale: screen name "SomeUser"
        // gives key "twitter_friends_someuser".
        final String cacheKey = FRIENDS_CACHE_KEY_PREFIX + authData.screenName.toLowerCase(Locale.US);
        // defer postpones the cache check to each subscription, so every subscriber sees the cache
        // as it is at that moment.
        Observable<List> friends = Observable.defer(() -> {
            List cached = diskCache.get(cacheKey, new TwitterMatchingService$FriendListType(this).getType());
            // Only a freshly fetched list is written back, with a TTL of 3,600,000 ms; a failed
            // fetch emits no list and so caches nothing.
            return cached != null ? Observable.just(cached)
                    : Observable.create(TwitterMatchingService$$Lambda$5.create(this, authData))
                            .doOnNext(fetched -> diskCache.put(cacheKey, fetched, FRIENDS_CACHE_TTL));
        });
        return friends
                .subscribeOn(Schedulers.io())
                .map(TwitterMatchingService$$Lambda$1.getInstance())
                .flatMap(TwitterMatchingService$$Lambda$2.getInstance())
                .map(TwitterMatchingService$$Lambda$3.getInstance())
                .toList()
                .flatMap(TwitterMatchingService$$Lambda$4.create(matchingService));
    }

    static int compareByScreenName(TwitterFriendsResponse.TwitterFriend friend, TwitterFriendsResponse.TwitterFriend other) {
        // Both screen names must be non-null; String.compareTo is case-sensitive, so "Zed" sorts
        // before "adam".
        return friend.screenName.compareTo(other.screenName);
    }

    static List sortByScreenName(List list) {
        Collections.sort(list, TwitterMatchingService$$Lambda$6.getInstance());
        return list;
    }

    // Pages through the user's friends by cursor and emits the collected list.
    static void fetchFriends(TwitterMatchingService service, TwitterAuthData authData, Subscriber subscriber) {
        List result = new ArrayList<>();
        // -1 is the initial cursor; a nextCursor of 0 ends the loop.
        long cursor = -1L;
        int iterationCount = 0;
        try {
            TwitterFriendsResponse response;
            // At most three requests: with nextCursor values 7, 9 and 4 the loop stops after the
            // third page even though 4 is non-zero.
            for (; cursor != 0L && iterationCount < 3; cursor = response.nextCursor, iterationCount++) {
                // first() blocks this thread until the page arrives and throws if the observable
                // ends without one; the exception reaches onError below.
                response = BlockingObservable.from(service.backendApi.requestFriends(authData.screenName, cursor,
                        200, true, false, authData.token, authData.accessTokenSecret)).first();
                result.addAll(response.users);
            }
            // The list is emitted only after every page succeeds, so a failure on a later page
            // discards the earlier pages.
            subscriber.onNext(result);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }
}
