package com.welteria.android.core.common.rx;

import android.content.Context;
import android.database.Cursor;

import rx.Observable;

/**
 * Utilities for using {@link Observable}s with a {@link android.content.ContentProvider}.
 */
public class ContentProviderObservable {

    /**
     * Creates an Observable from a {@link ContentProviderObservable$Query}.
     *
     * @param context The context
     * @param query   The ContentProvider query to observe
     * @return an Observable that emits a cursor for the query on subscription and a new one
     *         each time the content observer fires.
     */
    public static Observable<Cursor> fromQuery(Context context, ContentProviderObservable$Query query) {
        // Each subscription runs its own query and registers its own content observer. That
        // observer is unregistered when the subscriber unsubscribes.
        return Observable.create(new ContentProviderObservable$ContentProviderOnSubscribe(context, query));
    }
}
