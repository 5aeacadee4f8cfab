/*
 * Holds three revision stores and derives views from their subjects: myArtworks copies the own
 * list, publicArtworks merges own and liked without duplicate ids, and observeArtworkUserMeta
 * folds all three into flags for one artwork. Each derived list is a fresh copy, and a null store
 * content counts as empty. The combined views emit only after every store they combine has emitted
 * once, as combineLatest requires.
 */
package com.welteria.android.core.artwork;

import com.google.common.collect.Lists;
import com.google.gson.reflect.TypeToken;
import com.welteria.android.core.api.backend.model.ArtworkId;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.common.store.RevisionStore;
import com.welteria.android.core.common.store.StoreFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

/**
 * The user's own, liked and flagged artworks. ArtworkUpdateService keeps the stores in step with
 * the backend and sign-out clears them. Singleton, so every reader sees the same stores.
 */
@Singleton
public class ArtworkRepository {

    public final RevisionStore<List<ArtworkInfo>> ownArtworks;
    public final RevisionStore<List<ArtworkInfo>> likedArtworks;
    public final RevisionStore<List<ArtworkId>> flaggedArtworks;

    /**
     * The own artworks.
     */
    public final ArtworkList myArtworks;
    /**
     * Every artwork the user may open: the own ones, then the liked ones that are not own.
     */
    public final ArtworkList publicArtworks;

    @Inject
    public ArtworkRepository(StoreFactory storeFactory) {
        // Each store gets its own key and a TypeToken that keeps the generic element type, which
        // erasure would otherwise lose.
        ownArtworks = new RevisionStore<>("OWN_ARTWORKS", storeFactory,
                new TypeToken<List<ArtworkInfo>>() {}.getType());
        likedArtworks = new RevisionStore<>("LIKED_ARTWORKS", storeFactory,
                new TypeToken<List<ArtworkInfo>>() {}.getType());
        flaggedArtworks = new RevisionStore<>("FLAGGED_ARTWORKS", storeFactory,
                new TypeToken<List<ArtworkId>>() {}.getType());

        // Mapping through copyOf lets subscribers reorder their list without touching the store's
        // list.
        myArtworks = new ArtworkList(ownArtworks.subject.map(new Func1<List<ArtworkInfo>, List<ArtworkInfo>>() {
            @Override
            public List<ArtworkInfo> call(List<ArtworkInfo> own) {
                return copyOf(own);
            }
        }));
        publicArtworks = new ArtworkList(Observable.combineLatest(ownArtworks.subject, likedArtworks.subject,
                new Func2<List<ArtworkInfo>, List<ArtworkInfo>, List<ArtworkInfo>>() {
                    @Override
                    public List<ArtworkInfo> call(List<ArtworkInfo> own, List<ArtworkInfo> liked) {
                        // Own artworks come first, in store order, and liked ones follow in
                        // theirs. Example: own ids [1, 2] and liked ids [2, 3] give [1, 2, 3],
                        // where artwork 2 is the own copy.
                        List<ArtworkInfo> all = copyOf(own);
                        // idsOf returns a lazy view, so each contains check below walks the own
                        // list and reads every id again.
                        List<Long> ownIds = idsOf(own);
                        // Copying liked turns a null store into an empty loop.
                        for (ArtworkInfo artwork : copyOf(liked)) {
                            if (!ownIds.contains(artwork.id)) {
                                all.add(artwork);
                            }
                        }
                        return all;
                    }
                }));
    }

    public Observable<List<ArtworkInfo>> getFavouriteArtworks() {
        return likedArtworks.subject.map(new Func1<List<ArtworkInfo>, List<ArtworkInfo>>() {
            @Override
            public List<ArtworkInfo> call(List<ArtworkInfo> liked) {
                return copyOf(liked);
            }
        });
    }

    /**
     * Emits null while nothing has been synced.
     */
    public Observable<List<ArtworkId>> getAllFlaggedArtworks() {
        // Unlike the other views, no copy is made here, so readers get the store's list itself and
        // must not change it.
        return flaggedArtworks.subject.asObservable();
    }

    /**
     * Emits the user's relation to one artwork now and again on every change of the stores.
     */
    public Observable<ArtworkMeta> observeArtworkUserMeta(final long artworkId) {
        // The flags are recomputed whenever any of the three stores emits, and nothing is emitted
        // until all three have emitted at least once.
        return Observable.combineLatest(ownArtworks.subject, likedArtworks.subject, flaggedArtworks.subject,
                new Func3<List<ArtworkInfo>, List<ArtworkInfo>, List<ArtworkId>, ArtworkMeta>() {
                    @Override
                    public ArtworkMeta call(List<ArtworkInfo> own, List<ArtworkInfo> liked, List<ArtworkId> flagged) {
                        return new ArtworkMeta(
                                idsOf(own).contains(artworkId),
                                idsOf(liked).contains(artworkId),
                                flagged != null && flagged.contains(new ArtworkId(artworkId)));
                    }
                });
    }

    /**
     * A fresh list for each reader, so sorting it in place leaves the store's list alone. A store
     * that is empty or cleared gives an empty list.
     */
    static List<ArtworkInfo> copyOf(List<ArtworkInfo> artworks) {
        // Example: a null store gives a new empty ArrayList, and a list of 3 gives a new list
        // holding the same 3 objects.
        return artworks == null ? new ArrayList<ArtworkInfo>() : new ArrayList<>(artworks);
    }

    static List<Long> idsOf(List<ArtworkInfo> artworks) {
        // A null list counts as empty, so contains simply answers false.
        List<ArtworkInfo> known = artworks == null ? Collections.<ArtworkInfo>emptyList() : artworks;
        // Lists.transform returns a view that maps on every read rather than a copy, and it boxes
        // each id to Long.
        return Lists.transform(known, ArtworkRepository$$Lambda$2.lambdaFactory$());
    }

    /**
     * One list of artworks as it changes. It never emits null.
     */
    public static final class ArtworkList {
        public final Observable<List<ArtworkInfo>> observable;

        ArtworkList(Observable<List<ArtworkInfo>> observable) {
            this.observable = observable;
        }
    }

    /**
     * How the user stands to one artwork.
     */
    public static final class ArtworkMeta {
        public final boolean isOwn;
        public final boolean isFavorite;
        public final boolean isFlagged;

        public ArtworkMeta(boolean isOwn, boolean isFavorite, boolean isFlagged) {
            this.isOwn = isOwn;
            this.isFavorite = isFavorite;
            this.isFlagged = isFlagged;
        }
    }
}
