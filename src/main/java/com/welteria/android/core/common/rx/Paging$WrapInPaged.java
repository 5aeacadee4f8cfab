/*
 * Rx map step that wraps each merged page value in a Paged bound to the pager and subscriber, so
 * the delivered page can request the next one itself.
 */
package com.welteria.android.core.common.rx;

import rx.Subscriber;
import rx.functions.Func1;

class Paging$WrapInPaged<T> implements Func1 {
    private final Paging$Pager<T> pager;
    private final Subscriber<? super Paging$Paged<T>> subscriber;

    @Override
    public final Object call(Object o) {
        return new Paging$Paged(o, this.pager, this.subscriber);
    }

    public Paging$WrapInPaged(Paging$Pager<T> pager, Subscriber<? super Paging$Paged<T>> subscriber) {
        this.pager = pager;
        this.subscriber = subscriber;
    }
}
