/*
 * Revision and complete artwork list produced by a full update, written together into the store.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

import java.util.List;

class FullUpdate {

    final long revision;
    final List<ArtworkInfo> artworks;

    FullUpdate(long revision, List<ArtworkInfo> artworks) {
        this.revision = revision;
        this.artworks = artworks;
    }

}
