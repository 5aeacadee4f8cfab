package com.welteria.android.core.common.rx;

import android.net.Uri;

/**
 * Builds an {@link ContentProviderObservable$Query} (which has mutable fields).
 */
public final class ContentProviderObservable$QueryBuilder {
    /**
     * Exposed directly, not copied. Changes to it, or to a projection array passed in, are seen by
     * every later run of a query built from it.
     */
    public final ContentProviderObservable$Query query;

    public ContentProviderObservable$QueryBuilder(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("Uri cannot be null.");
        }
        this.query = new ContentProviderObservable$Query(uri);
    }

    /**
     * Sets the projection to use for the query.
     *
     * @param projection the columns to return
     * @return this {@link ContentProviderObservable$QueryBuilder}.
     */
    public final ContentProviderObservable$QueryBuilder projection(String... projection) {
        this.query.projection = projection;
        return this;
    }

}
