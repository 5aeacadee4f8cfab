/*
 * Holds the list of recent-artwork entries, each an id with a lastUsage value, and offers an empty
 * starting instance.
 */
package com.welteria.android.core.artwork.model;

import java.util.Collections;
import java.util.List;

public class RecentArtworksPersistenceModel {

    public final List<RecentArtworksPersistenceModel$RecentArtworkEntry> entries;

    public RecentArtworksPersistenceModel(List<RecentArtworksPersistenceModel$RecentArtworkEntry> entries) {
        // The list is kept by reference, not copied.
        this.entries = entries;
    }

    /**
     * Collections.emptyList is immutable, so callers cannot add to the entries of this instance.
     */
    public static RecentArtworksPersistenceModel empty() {
        return new RecentArtworksPersistenceModel(Collections.<RecentArtworksPersistenceModel$RecentArtworkEntry>emptyList());
    }

}
