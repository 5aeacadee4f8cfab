/*
 * Turns content-change callbacks into stream events: each change notification re-runs the owning
 * query through emitCursor and pushes the fresh cursor to the same subscriber.
 */
package com.welteria.android.core.common.rx;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import rx.Subscriber;

/**
 * {@link ContentObserver} that will emit a new cursor to the {@link Subscriber} when fired.
 */
class ContentProviderObservable$NotifySubscriberContentResolver extends ContentObserver {
    private final ContentProviderObservable$ContentProviderOnSubscribe onSubscribe;
    private final Subscriber<? super Cursor> subscriber;

    public ContentProviderObservable$NotifySubscriberContentResolver(ContentProviderObservable$ContentProviderOnSubscribe onSubscribe, Subscriber<? super Cursor> subscriber) {
        // With no handler, onChange runs on whatever thread delivers the notification, so cursors
        // may be emitted off the subscribing thread.
        super(null);
        this.onSubscribe = onSubscribe;
        this.subscriber = subscriber;
    }

    @Override
    public void onChange(boolean selfChange) {
        // Routes the single-argument callback to the two-argument one, so both behave the same.
        // The URI is ignored.
        onChange(selfChange, null);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        this.onSubscribe.emitCursor(this.subscriber);
    }
}
