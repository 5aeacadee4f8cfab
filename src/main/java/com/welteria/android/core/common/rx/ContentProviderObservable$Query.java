package com.welteria.android.core.common.rx;

import android.net.Uri;

/**
 * A query against a ContentProvider.
 */
public final class ContentProviderObservable$Query {
    /**
     * The uri for this query, {@code content://something/to/query/against}.
     */
    final Uri uri;
    /**
     * Projection to use.  This field is mutable, and meant to be initialized after constructing with {@link ContentProviderObservable$QueryBuilder}.
     */
    String[] projection;
    /**
     * Selection to use.  This field is mutable, and meant to be initialized after constructing with {@link ContentProviderObservable$QueryBuilder}.
     */
    String selection;
    /**
     * Selection args to use.  This field is mutable, and meant to be initialized after constructing with {@link ContentProviderObservable$QueryBuilder}.
     */
    String[] selectionArgs;
    /**
     * Sort order to use.  This field is mutable, and meant to be initialized after constructing with {@link ContentProviderObservable$QueryBuilder}.
     */
    String sortOrder;

    /**
     * Only uri is fixed. The other fields go to the resolver exactly as they are each time the
     * query runs, and null means the provider's defaults: all columns, no filter and default
     * order.
     */
    public ContentProviderObservable$Query(Uri uri) {
        this.uri = uri;
        this.projection = null;
        this.selection = null;
        this.selectionArgs = null;
        this.sortOrder = null;
    }

    /**
     * Builder for this query.
     *
     * @param uri the uri
     * @return a builder for a query against the given uri.
     */
    public static ContentProviderObservable$QueryBuilder builder(Uri uri) {
        return new ContentProviderObservable$QueryBuilder(uri);
    }
}
