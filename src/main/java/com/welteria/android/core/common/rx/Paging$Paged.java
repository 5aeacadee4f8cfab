package com.welteria.android.core.common.rx;

import rx.Subscriber;

public class Paging$Paged<T> {
    public final T value;
    /**
     * These are mutable so unsubscribing can clear them; null in either one means the page is
     * detached.
     */
    public Paging$Pager<T> pager;
    public Subscriber<? super Paging$Paged<T>> subscriber;

    Paging$Paged(T value, Paging$Pager<T> pager, Subscriber<? super Paging$Paged<T>> subscriber) {
        this.value = value;
        this.pager = pager;
        this.subscriber = subscriber;
    }

    public final boolean isAttached() {
        return this.pager != null && this.subscriber != null;
    }

    public final boolean canLoadMore() {
        // This check short-circuits, so a detached page never consults the pager.
        return this.isAttached() && this.pager.hasNextPage(this.value);
    }

    /**
     * Loads the page after this one; the result, merged with this page's value, reaches the same
     * subscriber as a new Paged.
     */
    public final void next() {
        Paging.emitPages(this.subscriber, this.pager, this.value);
    }
}
