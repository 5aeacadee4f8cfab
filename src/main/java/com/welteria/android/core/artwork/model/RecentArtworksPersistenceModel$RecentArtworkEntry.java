/*
 * Immutable pair of an artwork id and its lastUsage value, one entry of
 * RecentArtworksPersistenceModel.
 */
package com.welteria.android.core.artwork.model;

public class RecentArtworksPersistenceModel$RecentArtworkEntry {

    public final long id;
    public final long lastUsage;

    public RecentArtworksPersistenceModel$RecentArtworkEntry(long id, long lastUsage) {
        this.id = id;
        this.lastUsage = lastUsage;
    }

}
