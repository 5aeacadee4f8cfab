/*
 * Keeps one revisioned artwork store in step with the backend as update requests arrive. Each
 * request is handled on the delivering thread, which blocks on store reads and network calls. If
 * the request carries no revisions, the store is fully synced only when it is empty. If the
 * request's revision is the next one or the current one and it carries artworks, those artworks
 * are merged by id into the stored list. Otherwise, unless the revision is unchanged, a full
 * update replaces the store from a fetched list. Failures go to the strategy and the subscription
 * is restarted.
 */
package com.welteria.android.core.artwork.update;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.BatchArtworkRequest;
import com.welteria.android.core.common.store.RevisionStore;

import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.observables.BlockingObservable;

import timber.log.Timber;

class ArtworkStoreUpdater implements StoreUpdater {

    /**
     * Supplies which revision field to read, which list to fetch, the target store and the error
     * handling.
     */
    final StoreUpdater$StoreUpdateStrategy<List<ArtworkInfo>> strategy;
    final BackendAPI api;

    final RevisionStore<List<ArtworkInfo>> store;

    ArtworkStoreUpdater(StoreUpdater$StoreUpdateStrategy<List<ArtworkInfo>> strategy, BackendAPI api) {
        this.strategy = strategy;
        this.api = api;
        // The store is read once here, so the strategy's getStore is called only at construction.
        this.store = strategy.getStore();
    }

    @Override
    public final void processUpdates(Observable<StoreUpdater$UpdateRequest> requests) {
        Observable<StoreUpdater$UpdateRequest> o = requests.doOnNext(new Action1<StoreUpdater$UpdateRequest>() {
            @Override
            public void call(StoreUpdater$UpdateRequest updateRequest) {
                CurrentRevisions revisions = updateRequest.revisions;
                List<ArtworkInfo> data = updateRequest.artworks;

                // A request with null revisions asks for a full sync only if nothing is stored
                // yet.
                if(revisions == null) {
                    // Sync if current list is empty.
                    boolean empty = BlockingObservable.from(store.subject).firstOrDefault(null) == null;
                    if(empty) {
                        Timber.d("Got request for full sync if empty. Store empty. Performing.");
                        Timber.d("Updating artworks (full update).");
                        fullUpdate();
                    } else {
                        // Skip
                        Timber.d("Got request for full sync but store not empty. Ignoring.");
                        return;
                    }
                } else {
                    long currentRevision = store.getRevision();
                    long updateRevision = strategy.getRevision(revisions);

                    // A revision of -1 from the strategy means this store has nothing to update,
                    // so the request is dropped.
                    if (updateRevision == -1) return;

                    Timber.d("Current revision: %d | Update revision: %d | Data size: %d | Thread: %s", currentRevision, updateRevision, data.size(), Thread.currentThread().getName());
                    // With current revision 5: update 5 or 6 with artworks merges them; update 5
                    // with no artworks is up to date; update 6 with no artworks, update 8 or
                    // update 3 falls through to a full update.
                    if (!data.isEmpty() && (updateRevision == (currentRevision + 1) || currentRevision == updateRevision)) {
                        Timber.d("Updating artworks with delivered data %s.", data);

                        // Blocks until the store emits its current list.
                        List<ArtworkInfo> storedArtworks = BlockingObservable.from(store.subject).first();

                        // Now merge data
                        HashMap<Long, ArtworkInfo> m = new HashMap<>(Maps.uniqueIndex(storedArtworks, new Function<ArtworkInfo, Long>() {
                            @Override
                            public Long apply(ArtworkInfo input) {
                                return input.id;
                            }
                        }));
                        // Delivered artworks win over stored ones with the same id, for example
                        // stored ids 1 and 2 plus delivered 2 and 3 give 1, the delivered 2, and
                        // 3; duplicate ids in the stored list make uniqueIndex throw, which
                        // reaches the error handler.
                        for (ArtworkInfo artworkInfo : data) {
                            ArtworkInfo old = m.put(artworkInfo.id, artworkInfo);
                            if (old != null) Timber.d("Previous value replaced: %d", old.id);
                            else Timber.d("New value inserted %d", artworkInfo.id);
                        }
                        // The new list follows HashMap iteration order, not the stored order, and
                        // is saved under the request's revision.
                        store.update(updateRevision, Lists.newArrayList(m.values()));

                        return;
                    } else if (currentRevision == updateRevision) {
                        Timber.d("Current revision is up to date");
                        return;
                    }
                    Timber.d("Updating artworks (full update).");
                    // Reached for a revision gap, an older revision, or a newer revision delivered
                    // without artworks.
                    fullUpdate();
                }
            }

            private void fullUpdate() {
                // Pairs the store's list with the fetched list response, keeps only the first
                // pair, and turns it into one FullUpdate; the thread waits for both the list fetch
                // and the batch detail request.
                FullUpdate fullUpdate = BlockingObservable.from(Observable.combineLatest(
                    store.subject,
                    strategy.fetchArtworkList(api),
                    new ArtworkStoreUpdater$ToUpdateData()
                ).first().flatMap(new Func1<UpdateData, Observable<? extends FullUpdate>>() {
                    @Override
                    public Observable<? extends FullUpdate> call(final UpdateData updateData) {
                        Observable<ArtworkInfo> matchingObservable = Observable.from(updateData.matchedArtworks);
                        Observable<ArtworkInfo> networkObservable = api.getBatchArtworkDetails(new BatchArtworkRequest(updateData.newIds))
                                .flatMap(new Func1<ArtworkResponse, Observable<ArtworkInfo>>() {
                                    @Override
                                    public Observable<ArtworkInfo> call(ArtworkResponse artworkResponse) {
                                        return Observable.from(artworkResponse.response);
                                    }
                                });
                        // concat emits the already-matched artworks first and the newly fetched
                        // ones after, and toList collects them once the batch request completes.
                        Observable<List<ArtworkInfo>> allArtworks = Observable.concat(matchingObservable, networkObservable).toList();
                        return allArtworks.map(new Func1<List<ArtworkInfo>, FullUpdate>() {
                            @Override
                            public FullUpdate call(List<ArtworkInfo> artworks) {
                                // The stored revision comes from the list response's meta, not
                                // from the request that triggered the update.
                                long rev = strategy.getRevision(updateData.listResponse.meta.currentRevisions);
                                return new FullUpdate(rev, artworks);
                            }
                        });
                    }
                })).first();
                store.update(fullUpdate.revision, fullUpdate.artworks); // Obtain new version and update store.
            }
        });
        // Errors are passed to the strategy, then retry resubscribes so later requests are still
        // handled after one fails.
        o.doOnError(new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                strategy.onError(e);
            }
        }).retry().subscribe();
    }

}
