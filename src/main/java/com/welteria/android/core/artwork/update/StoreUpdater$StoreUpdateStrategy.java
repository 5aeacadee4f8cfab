/*
 * Describes, per kind of store, which revision-tracked store to update, the backend call that
 * lists its artwork ids, which revision in CurrentRevisions belongs to it, and what to do when
 * updating fails.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;
import com.welteria.android.core.common.store.RevisionStore;

import rx.Observable;

public interface StoreUpdater$StoreUpdateStrategy<Data> {
    /**
     * The store whose contents this strategy keeps in step with the backend.
     */
    RevisionStore<Data> getStore();

    /**
     * Fetch the artwork ids from the backend.
     */
    Observable<ArtworkListResponse> fetchArtworkList(BackendAPI backendAPI);

    /**
     * Picks this strategy's own revision number out of the shared CurrentRevisions snapshot.
     */
    long getRevision(CurrentRevisions revisions);

    /**
     * Called with the failure raised while updating this strategy's store.
     */
    void onError(Throwable throwable);
}
