/*
 * Stateless RxJava mapping function, shared as one instance, that turns a StoreItemsResponse into
 * the list of its items' Android bundle names.
 */
package com.welteria.android.core.subscriptions;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.welteria.android.core.api.backend.model.reqresp.StoreItemsResponse;

import rx.functions.Func1;

public final class PossibleSubscriptionsService$$Lambda$1 implements Func1 {
    /**
     * Holds no state, so every caller can share this one instance.
     */
    private static final PossibleSubscriptionsService$$Lambda$1 instance = new PossibleSubscriptionsService$$Lambda$1();

    private PossibleSubscriptionsService$$Lambda$1() {}

    public static Func1 getInstance() {
        return instance;
    }

    // Maps a store items response to the Android bundle names of its items
    @Override
    public final Object call(Object obj) {
        // Guava's Lists.transform returns a lazy view rather than a copy, so each bundle name is
        // read when accessed; for example a response of two items yields a two-element view that
        // follows later changes to that response list.
        return Lists.transform(((StoreItemsResponse) obj).response, new Function<StoreItemsResponse.StoreItem, String>() {
            @Override
            public final String apply(StoreItemsResponse.StoreItem item) {
                return item.bundleNameAndroid;
            }
        });
    }
}
