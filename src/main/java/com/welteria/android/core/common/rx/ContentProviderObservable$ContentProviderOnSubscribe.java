/*
 * On subscribe it runs the content query once and emits the cursor. It then registers a content
 * observer on the query's URI and its descendants, which re-runs the query and emits a new cursor
 * each time it fires. The observer is unregistered only when the subscriber unsubscribes, and this
 * code never completes the stream.
 */
package com.welteria.android.core.common.rx;

import android.content.Context;
import android.database.Cursor;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * The {@link rx.Observable.OnSubscribe} used to construct the returned Observable.
 */
class ContentProviderObservable$ContentProviderOnSubscribe implements Observable.OnSubscribe<Cursor> {
    private final ContentProviderObservable$Query query;
    private final boolean notifyDescendants;
    final Context context;

    public ContentProviderObservable$ContentProviderOnSubscribe(Context context, ContentProviderObservable$Query query) {
        this.context = context;
        this.query = query;
        this.notifyDescendants = true;
    }

    @Override
    public void call(final Subscriber<? super Cursor> subscriber) {
        // The first cursor is emitted before the observer is registered, so a change that happens
        // between the two steps is not reported.
        emitCursor(subscriber);
        final ContentProviderObservable$NotifySubscriberContentResolver notifySubscriberContentResolver = new ContentProviderObservable$NotifySubscriberContentResolver(this, subscriber);
        this.context.getContentResolver().registerContentObserver(this.query.uri, this.notifyDescendants, notifySubscriberContentResolver);
        // Without this, the resolver would keep the observer and keep querying for a subscriber
        // that has gone.
        subscriber.add(Subscriptions.create(new Action0() {
            @Override
            public final void call() {
                ContentProviderObservable$ContentProviderOnSubscribe.this.context.getContentResolver().unregisterContentObserver(notifySubscriberContentResolver);
            }
        }));
    }

    /**
     * Runs the query and emits the resulting cursor to the subscriber.
     */
    final void emitCursor(Subscriber<? super Cursor> subscriber) {
        // The resolver's result, possibly null, is passed on as is. Each emitted cursor is left
        // open here, so closing it is up to the subscriber.
        subscriber.onNext(this.context.getContentResolver().query(this.query.uri, this.query.projection, this.query.selection, this.query.selectionArgs, this.query.sortOrder));
    }
}
