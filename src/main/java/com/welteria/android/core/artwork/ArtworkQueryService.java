/*
 * Entry point for paged artwork listings. A caller picks a fetcher, for example from the static
 * factories for public, per-author, per-tag or search results, together with a cache key prefix,
 * and loadArtworkPages wraps both in an ArtworkInfoPager that the paging helper drives. The
 * friends listing first reads the friend list, joins the friend ids into one string and then
 * starts paging the same way.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.Paging;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.core.friends.FriendRepository;

import javax.inject.Inject;

import rx.Observable;

public class ArtworkQueryService {

    private final BackendAPI backendApi;
    public final Cache cache;
    public final FriendRepository friendRepository;

    @Inject public ArtworkQueryService(final Cache aCache,
                    final BackendAPI aBackendAPI,
                    final FriendRepository aFriendRepository) {
        cache = aCache;
        backendApi = aBackendAPI;
        friendRepository = aFriendRepository;
    }

    public final Observable<Paging$Paged<ArtworkResponse>> loadArtworkPages(
                    final ArtworkQueryService$ArtworkInfoPager$Fetcher aFetcher,
                    final String aCacheKeyPrefix) {
        // Each call builds a new pager, while the backend and cache are the ones this service was
        // constructed with.
        return Paging.paginate(new ArtworkQueryService$ArtworkInfoPager(cache, aCacheKeyPrefix, backendApi, aFetcher));
    }

    /**
     * Pages of the friends' artworks. The friend list is read once and its ids are sent joined
     * with commas.
     */
    public final Observable<Paging$Paged<ArtworkResponse>> loadFriendsArtworkPages() {
        // first() takes only the first friend list, the ids are reduced into one string such as
        // "3,7" for friends 3 and 7, and only then does paging start; an empty friend list still
        // starts paging, with the reduce seed as the id string.
        return friendRepository.getFriends().first()
                        .flatMap(ArtworkQueryService$$Lambda$3.getInstance())
                        .map(ArtworkQueryService$$Lambda$4.getInstance())
                        .reduce("", ArtworkQueryService$$Lambda$5.getInstance())
                        .flatMap(ArtworkQueryService$$Lambda$6.create(this));
    }

    /**
     * Fetcher for the public artworks.
     */
    public static ArtworkQueryService$ArtworkInfoPager$Fetcher getPublicArtworksObservableFactory() {
        return ArtworkQueryService$$Lambda$1.getInstance();
    }

    /**
     * Fetcher for the artworks of one author.
     */
    public static ArtworkQueryService$ArtworkInfoPager$Fetcher associatedWith(final long aAuthorId) {
        return ArtworkQueryService$$Lambda$9.create(aAuthorId);
    }

    /**
     * Fetcher that requests the artworks carrying the given tag, page by page.
     */
    public static ArtworkQueryService$ArtworkInfoPager$Fetcher getArtworksByTagObservableFactory(final String aTag) {
        return ArtworkQueryService$$Lambda$7.create(aTag);
    }

    /**
     * Fetcher that requests the search results for the given query text, page by page.
     */
    public static ArtworkQueryService$ArtworkInfoPager$Fetcher getArtworksBySearchQueryObservableFactory(final String aQuery) {
        return ArtworkQueryService$$Lambda$8.create(aQuery);
    }
}
