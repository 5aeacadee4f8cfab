/*
 * Func1 holding a MatchingService: given the collected TwitterUser list, it sends their hashes
 * through findMatches and maps the response with a TwitterCombiner over that same list, so every
 * user, including those whose hash was filtered out, gets a MatchingResult.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.friends.invites.matching.MatchingService;
import com.welteria.android.core.friends.invites.matching.UserCombiner$TwitterCombiner;

import java.util.List;

import rx.functions.Func1;

public final class TwitterMatchingService$$Lambda$4 implements Func1 {
    private final MatchingService matchingService;

    private TwitterMatchingService$$Lambda$4(MatchingService matchingService) {
        this.matchingService = matchingService;
    }

    public static Func1 create(MatchingService matchingService) {
        return new TwitterMatchingService$$Lambda$4(matchingService);
    }

    @Override
    public final Object call(Object obj) {
        MatchingService matchingService = this.matchingService;
        List list = (List) obj;
        return matchingService.findMatches(list).map(new UserCombiner$TwitterCombiner(list, matchingService.friendRepository));
    }
}
