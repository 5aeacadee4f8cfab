/*
 * Immutable triple of revision numbers for the own, liked and flagged artwork lists;
 * UpdatedRevisions builds it and uses -1 where a revision is absent.
 */
package com.welteria.android.core.api.backend.model;

public class CurrentRevisions {

    public final long own;
    public final long liked;
    public final long flagged;

    public CurrentRevisions(long ownRevision, long likedRevision, long flaggedRevision) {
        own = ownRevision;
        liked = likedRevision;
        flagged = flaggedRevision;
    }
}
