/*
 * Sends the match hashes of a list of local users to the backend in one request and emits the
 * server's UserResponse. findMatches maps each user to its hash, drops nulls, collects the rest
 * into a MatcherRequest and flat-maps that to BackendAPI.matchUsers.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.FriendRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class MatchingService {
    /**
     * Package-private so ExecuteServerMatchRequest can call the backend.
     */
    final BackendAPI backendApi;
    /**
     * Public because TwitterMatchingService$$Lambda$4, in another package, hands it to a
     * UserCombiner.
     */
    public final FriendRepository friendRepository;

    @Inject
    public MatchingService(BackendAPI backendApi, FriendRepository friendRepository) {
        this.backendApi = backendApi;
        this.friendRepository = friendRepository;
    }

    /**
     * toList waits for every element and emits one list, so an empty or all-null input still sends
     * one request with an empty list.
     */
    public final <T extends UserToMatch> Observable<UserResponse> findMatches(List<T> list) {
        return Observable.from(list)
                .map(new MatchingService$CalculateMatcherStrings<T>())
                .filter(MatchingService$$Lambda$1.getInstance())
                .toList()
                .map(new MatchingService$CreateServerMatchRequest())
                .flatMap(new MatchingService$ExecuteServerMatchRequest(this));
    }

    // Filter out result values which we cannot calculate (value is null then)
    static Boolean isNotNull(String val) {
        return val != null;
    }
}
