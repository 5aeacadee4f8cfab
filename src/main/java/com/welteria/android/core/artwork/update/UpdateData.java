/*
 * Splits the ids in a backend artwork list into complete artworks already known locally and ids
 * still to fetch, computing both collections once in the constructor.
 */
package com.welteria.android.core.artwork.update;

import com.google.common.base.Optional;
import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class UpdateData {
    private final List<ArtworkInfo> knownArtworks;
    final ArtworkListResponse listResponse;
    /**
     * Listed ids with no complete known artwork, in response order.
     */
    Collection<Long> newIds;
    /**
     * Known complete artworks that matched a listed id, in response order.
     */
    Collection<ArtworkInfo> matchedArtworks;

    UpdateData(List<ArtworkInfo> knownArtworks, ArtworkListResponse listResponse) {
        // A null known list becomes empty, so every listed id then lands in newIds.
        this.knownArtworks = Optional.fromNullable(knownArtworks).or(Collections.emptyList());
        this.listResponse = listResponse;

        // Runs last so both fields above are set before matching reads them.
        matchArtworks();
    }

    private void matchArtworks() {
        newIds = new LinkedList<>();
        matchedArtworks = new LinkedList<>();
        // listResponse and its response must be non-null here; the nested scan costs listed times
        // known comparisons.
        for (ArtworkId artworkId : this.listResponse.response) {
            boolean matched = false;
            for (ArtworkInfo artwork : this.knownArtworks) {
                // An artwork with a matching id that is not complete() counts as new and is
                // fetched again; for example, known 1 (complete) and 2 (incomplete) with response
                // 1, 2, 3 give matched [1] and newIds [2, 3].
                if (artworkId.id == artwork.id && artwork.complete()) {
                    matched = true;
                    matchedArtworks.add(artwork);
                    // Stop at the first hit, so duplicate known entries add only one artwork per
                    // listed id.
                    break;
                }
            }
            if (!matched) {
                // A repeated listed id is added again each time it appears.
                newIds.add(artworkId.id);
            }
        }
    }
}
