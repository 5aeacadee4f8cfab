/*
 * Drives paging as an Rx flow in which each delivered Paged calls emitPages to load the following
 * page. subscribePages loads a page, merges it with the current value, and wraps it with the pager
 * and subscriber. It then forwards the result. Unsubscribing the outer subscriber stops the load
 * and detaches every page that load delivered.
 */
package com.welteria.android.core.common.rx;

import java.util.Iterator;
import java.util.LinkedList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class Paging {

    /**
     * Entry point for Paged.next; currentPage is the value the next load starts from and merges
     * into.
     */
    public static void emitPages(Subscriber subscriber, Paging$Pager pager, Object currentPage) {
        Paging.subscribePages(subscriber, pager, currentPage);
    }

    public static <T> Paging$Paged<T> singlePage(T value) {
        return new Paging$Paged<>(value, new Paging$SinglePagePager<>(), null);
    }

    /**
     * Each subscription starts its own chain, and loadPage receives null as the current page for
     * the first load.
     */
    public static <T> Observable<Paging$Paged<T>> paginate(Paging$Pager<T> pager) {
        return Observable.create((subscriber) -> Paging.subscribePages(subscriber, pager, null));
    }

    static <T> void subscribePages(Subscriber<? super Paging$Paged<T>> subscriber, Paging$Pager<T> pager, T firstPage) {
        // A pager without a merger gets the replacing merger, so pages do not accumulate.
        Paging$PageMerger<T> merger = pager.getMerger() != null ? pager.getMerger()
                : new Paging$NoMergePageMerger<T>();
        LinkedList collectedPages = new LinkedList();
        Subscription subscription = pager.loadPage(firstPage)
                .map(new Paging$MergePages(merger, firstPage))
                .map(new Paging$WrapInPaged(pager, subscriber))
                .subscribe(new Subscriber() {
                    @Override
                    public final void onNext(Object o) {
                        Paging$Paged<T> paged = (Paging$Paged<T>) o;
                        collectedPages.add(paged);
                        subscriber.onNext(paged);
                    }

                    // The end of one page load is not forwarded, so the outer stream stays open
                    // for later next() calls.
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        subscriber.onError(e);
                    }
                });
        // Each call adds another teardown to the same outer subscriber, one for every page load.
        subscriber.add(Subscriptions.create(() -> {
            subscription.unsubscribe();
            // Detach the delivered pages so they can no longer request further pages.
            Iterator iterator = collectedPages.iterator();

            while (iterator.hasNext()) {
                Paging$Paged<T> paged = (Paging$Paged) iterator.next();
                paged.pager = null;
                paged.subscriber = null;
            }
        }));
    }
}
