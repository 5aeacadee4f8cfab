/*
 * Strategy for the flagged store: reads the flagged revision, fetches the flagged list from the
 * backend, and targets the repository's flagged store. Unlike the other two strategies, it works
 * on a list of ArtworkId, and it is paired with FlaggedArtworkStoreUpdater.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;
import com.welteria.android.core.common.store.RevisionStore;

import java.util.List;

import rx.Observable;

class ArtworkUpdateService$FlaggedStrategy extends ArtworkUpdateService$BaseStrategy<List<ArtworkId>> {
    /**
     * updateService and the inherited service point to the same instance.
     */
    final ArtworkUpdateService updateService;

    ArtworkUpdateService$FlaggedStrategy(ArtworkUpdateService service) {
        super(service);
        this.updateService = service;
    }

    @Override
    public final long getRevision(CurrentRevisions revisions) {
        // A value of -1 here makes FlaggedArtworkStoreUpdater skip the request.
        return revisions.flagged;
    }

    @Override
    public final Observable<ArtworkListResponse> fetchArtworkList(BackendAPI api) {
        return api.getFlaggedArtworks();
    }

    @Override
    public final RevisionStore<List<ArtworkId>> getStore() {
        // Read once, when the updater is constructed.
        return updateService.repository.flaggedArtworks;
    }
}
