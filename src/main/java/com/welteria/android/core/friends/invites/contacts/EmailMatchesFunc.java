/*
 * Matches a list of contacts against app users, then turns the results into the final list through
 * the e-mail combiner. Because it runs inside a flatMap, each emitted contact list starts its own
 * findMatches call.
 */
package com.welteria.android.core.friends.invites.contacts;

import com.welteria.android.core.friends.invites.matching.MatchingService;
import com.welteria.android.core.friends.invites.matching.UserCombiner$EmailCombiner;

import java.util.List;

import rx.functions.Func1;

public final class EmailMatchesFunc implements Func1 {

    private EmailMatchesFunc(MatchingService matchingService) {
        this.matchingService = matchingService;
    }

    public static Func1 create(MatchingService matchingService) {
        return new EmailMatchesFunc(matchingService);
    }

    private final MatchingService matchingService;

    @Override
    public Object call(Object contacts) {
        List contactList = (List) contacts;
        // The same list goes to findMatches and to the combiner, so the combiner sees the original
        // contacts next to their match results.
        return matchingService.findMatches(contactList).map(new UserCombiner$EmailCombiner(contactList, this.matchingService.friendRepository));
    }

}
