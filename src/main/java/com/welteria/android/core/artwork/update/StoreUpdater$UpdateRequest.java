/*
 * Pairs a revisions snapshot with the artworks to apply, turning a null list into an empty one so
 * consumers can iterate without null checks.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.CurrentRevisions;

import java.util.Collections;
import java.util.List;

public class StoreUpdater$UpdateRequest {
    public final CurrentRevisions revisions;
    public final List<ArtworkInfo> artworks;

    public StoreUpdater$UpdateRequest(CurrentRevisions revisions, List<ArtworkInfo> artworks) {
        this.revisions = revisions;
        // Only the list gets this default; revisions may still be null.
        this.artworks = artworks == null ? Collections.emptyList() : artworks;
    }

    /**
     * Has null revisions and no artworks, so consumers must check revisions before reading it.
     */
    public static StoreUpdater$UpdateRequest empty() {
        return new StoreUpdater$UpdateRequest(null, null);
    }
}
