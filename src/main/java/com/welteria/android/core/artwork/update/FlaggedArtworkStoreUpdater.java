/*
 * Keeps the flagged-artwork id store in step with the backend by refetching the whole flagged list
 * whenever a request's flagged revision differs from the stored one. No delivered data is merged
 * here. A request without revisions is skipped rather than treated as a sync-if-empty request.
 * Work runs on the delivering thread and blocks on the fetch. Failures go to the strategy and the
 * subscription is restarted.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;
import com.welteria.android.core.common.store.RevisionStore;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.BlockingObservable;

import timber.log.Timber;

public class FlaggedArtworkStoreUpdater implements StoreUpdater {

    final BackendAPI api;
    final StoreUpdater$StoreUpdateStrategy<List<ArtworkId>> strategy;

    final RevisionStore<List<ArtworkId>> store;

    public FlaggedArtworkStoreUpdater(StoreUpdater$StoreUpdateStrategy<List<ArtworkId>> strategy, BackendAPI api) {
        this.api = api;
        this.strategy = strategy;
        this.store = strategy.getStore();
    }

    @Override
    public final void processUpdates(Observable<StoreUpdater$UpdateRequest> requests) {
        Observable<StoreUpdater$UpdateRequest> o = requests.doOnNext(new Action1<StoreUpdater$UpdateRequest>() {
            @Override
            public void call(StoreUpdater$UpdateRequest updateRequest) {


                CurrentRevisions revisions = updateRequest.revisions;
                // Null revisions become -1, which the check below treats as skip.
                long updateRevision = revisions == null ? -1 : strategy.getRevision(revisions);
                long currentRevision = store.getRevision();
                // The data size is logged as 0 because delivered artworks are not used for this
                // store.
                Timber.d("Current revision: %d | Update revision: %d | Data size: %d | Thread: %s", currentRevision, updateRevision, 0, Thread.currentThread().getName());

                // With current revision 3: update 3 or -1 is skipped, while update 4, 7 or an
                // older 2 all trigger a refetch, since any difference counts.
                if (currentRevision == updateRevision || updateRevision == -1) {
                    return;
                }

                Timber.d("Updating flagged.");
                // Blocks until the first list response arrives and keeps only its id list.
                List<ArtworkId> flagged = BlockingObservable.from(strategy.fetchArtworkList(api).map(new Func1<ArtworkListResponse, List<ArtworkId>>(){
                    @Override
                    public List<ArtworkId> call(ArtworkListResponse input) {
                        return input.response;
                    }
                })).first();
                // The fetched list replaces the stored one under the request's revision, not a
                // revision taken from the response.
                store.update(updateRevision, flagged);
            }
        });
        // Errors go to the strategy, then retry resubscribes so later requests are still
        // processed.
        o.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                strategy.onError(throwable);
            }
        }).retry().subscribe();
    }

}
