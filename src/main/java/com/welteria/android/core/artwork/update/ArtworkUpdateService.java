package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.registration.UserStateSupervisor;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

/**
 * Singleton, so a single request subject feeds all three updaters.
 */
@Singleton
public class ArtworkUpdateService {

    /*package*/ final ArtworkRepository repository;
    /*package*/ final UserStateSupervisor supervisor;

    private final List<StoreUpdater> updaters;

    /**
     * Every request sent here reaches the own, liked and flagged updaters; each reads its own
     * revision.
     */
    public final PublishSubject<StoreUpdater$UpdateRequest> storeUpdater = PublishSubject.create();

    @Inject
    public ArtworkUpdateService(ArtworkRepository repository, BackendAPI api, UserStateSupervisor supervisor) {
        this.repository = repository;
        this.supervisor = supervisor;

        updaters = Arrays.<StoreUpdater>asList(
                new ArtworkStoreUpdater(new ArtworkUpdateService$OwnStrategy(this), api),
                new ArtworkStoreUpdater(new ArtworkUpdateService$LikedStrategy(this), api),
                new FlaggedArtworkStoreUpdater(new ArtworkUpdateService$FlaggedStrategy(this), api)
        );

        // All updaters share this chain, so one request is handled by each of them. They subscribe
        // at once (not on a scheduler), so a request sent right after construction is not lost.
        Observable<StoreUpdater$UpdateRequest> chain = storeUpdater.observeOn(Schedulers.io());
        for (StoreUpdater updater : updaters) {
            updater.processUpdates(chain);
        }
    }

}
