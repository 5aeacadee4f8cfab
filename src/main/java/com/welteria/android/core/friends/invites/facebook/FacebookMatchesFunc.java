/*
 * Matches a list of Facebook users against app users, then turns the results into the final list
 * through the Facebook combiner. Because it runs inside a flatMap, each emitted user list starts
 * its own findMatches call.
 */
package com.welteria.android.core.friends.invites.facebook;

import com.welteria.android.core.friends.invites.matching.MatchingService;
import com.welteria.android.core.friends.invites.matching.UserCombiner$FacebookCombiner;

import java.util.List;

import rx.functions.Func1;

public final class FacebookMatchesFunc implements Func1 {

    private FacebookMatchesFunc(MatchingService matchingService) {
        this.matchingService = matchingService;
    }

    public static Func1 create(MatchingService matchingService) {
        return new FacebookMatchesFunc(matchingService);
    }

    private final MatchingService matchingService;

    @Override
    public Object call(Object fbUsers) {
        List fbUserList = (List) fbUsers;
        // Passes the same user list to findMatches and to the combiner, so the combiner can relate
        // match results back to the Facebook users.
        return matchingService.findMatches(fbUserList).map(new UserCombiner$FacebookCombiner(fbUserList, this.matchingService.friendRepository));
    }

}
