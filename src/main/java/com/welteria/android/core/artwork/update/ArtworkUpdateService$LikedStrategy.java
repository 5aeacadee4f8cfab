/*
 * Strategy for the liked store: reads the liked revision from the request, fetches the liked list
 * for a full update, and targets the repository's liked store. Error handling comes from the base
 * strategy.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;
import com.welteria.android.core.common.store.RevisionStore;

import java.util.List;

import rx.Observable;

class ArtworkUpdateService$LikedStrategy extends ArtworkUpdateService$BaseStrategy<List<ArtworkInfo>> {
    /**
     * updateService and the inherited service point to the same instance.
     */
    final ArtworkUpdateService updateService;

    ArtworkUpdateService$LikedStrategy(ArtworkUpdateService service) {
        super(service);
        this.updateService = service;
    }

    @Override
    public final long getRevision(CurrentRevisions revisions) {
        // A value of -1 here makes ArtworkStoreUpdater drop requests for this store.
        return revisions.liked;
    }

    @Override
    public final Observable<ArtworkListResponse> fetchArtworkList(BackendAPI api) {
        return api.getLikedArtworks();
    }

    @Override
    public final RevisionStore<List<ArtworkInfo>> getStore() {
        // Read once, when ArtworkStoreUpdater is constructed.
        return updateService.repository.likedArtworks;
    }
}
