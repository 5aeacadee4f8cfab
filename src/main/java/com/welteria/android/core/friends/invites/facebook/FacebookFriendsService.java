package com.welteria.android.core.friends.invites.facebook;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import javax.inject.Inject;

/**
 * Holds the matching service and friend repository for the Facebook invite flow. It is built
 * through its inject adapter.
 */
public class FacebookFriendsService {

    public final MatchingService matchingService;
    public final FriendRepository friendRepository;

    @Inject
    public FacebookFriendsService(MatchingService matchingService, FriendRepository friendRepository) {
        this.matchingService = matchingService;
        this.friendRepository = friendRepository;
    }

}
