/*
 * Shared Func1 that turns the sorted friend list into an Observable emitting each element in list
 * order, so friends can be wrapped one by one.
 */
package com.welteria.android.core.friends.invites.twitter;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public final class TwitterMatchingService$$Lambda$2 implements Func1 {
    private static final TwitterMatchingService$$Lambda$2 INSTANCE = new TwitterMatchingService$$Lambda$2();

    private TwitterMatchingService$$Lambda$2() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object call(Object obj) {
        return Observable.from((List) obj);
    }
}
