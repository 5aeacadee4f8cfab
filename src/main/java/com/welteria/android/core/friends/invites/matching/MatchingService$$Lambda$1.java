/*
 * Shared stateless Func1 that findMatches uses as its filter, keeping only non-null hash strings
 * by delegating to MatchingService.isNotNull.
 */
package com.welteria.android.core.friends.invites.matching;

import rx.functions.Func1;

final class MatchingService$$Lambda$1 implements Func1 {
    private static final MatchingService$$Lambda$1 INSTANCE = new MatchingService$$Lambda$1();

    private MatchingService$$Lambda$1() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        return MatchingService.isNotNull((String) obj);
    }
}
