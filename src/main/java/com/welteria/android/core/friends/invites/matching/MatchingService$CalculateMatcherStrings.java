/*
 * Maps each user to its getMatchHash string, which may be null; findMatches drops nulls next.
 */
package com.welteria.android.core.friends.invites.matching;

import rx.functions.Func1;

class MatchingService$CalculateMatcherStrings<T extends UserToMatch> implements Func1<T, String> {
    @Override
    public final String call(T val) {
        return val.getMatchHash();
    }
}
