/*
 * Persisted pair of a data value and the revision it was stored under.
 */
package com.welteria.android.core.common.store;

public class RevisionStore$RevisionCacheEntry<Data> {
    final long revision;
    final Data data;

    RevisionStore$RevisionCacheEntry(long revision, Data data) {
        this.revision = revision;
        this.data = data;
    }
}
