/*
 * Assembles the Facebook friend-matching stream: a my-friends request on the active session, each
 * friend wrapped as a FacebookUser, then matched and combined in FacebookMatchesFunc. Nothing is
 * requested until someone subscribes.
 */
package com.welteria.android.core.friends.invites.facebook;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FacebookFriendsService {

    public final MatchingService matchingService;
    public final FriendRepository friendRepository;

    @Inject
    public FacebookFriendsService(MatchingService matchingService, FriendRepository friendRepository) {
        this.matchingService = matchingService;
        this.friendRepository = friendRepository;
    }

    /**
     * Matches the Facebook friends of the active session against app users, again whenever the
     * friend list changes (the friendship levels follow it).
     */
    public Observable<List<MatchingResult>> getMatchingFriends() {
        // Observable.create runs FriendsRequestOnSubscribe once per subscription, so each
        // resubscription from switchMap sends a new Graph request.
        Observable<List<MatchingResult>> matches = Observable.create(FriendsRequestOnSubscribe.create())
                .flatMap(new FacebookFriendsService$ToFacebookUsers())
                .flatMap(FacebookMatchesFunc.create(matchingService));
        // When the friends change, switchMap unsubscribes from the previous matching run, so only
        // results for the latest friend list are emitted.
        return friendRepository.getFriends().switchMap(ObservableIdentityFunc.create(matches));
    }

}
