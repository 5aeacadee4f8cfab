/*
 * Pager that the generic paging code drives one page at a time. Each page number comes from the
 * previous response, the request comes from the fetcher given at construction, and the result
 * passes through the cache under the key prefix plus that number. Its merger folds each newly
 * loaded page into the pages already held, so subscribers see the growing combined response.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.PagedResponse;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.CachedObservable;
import com.welteria.android.core.common.rx.Paging$PageMerger;

import rx.Observable;

class ArtworkQueryService$ArtworkInfoPager
                extends PagedResponse.GenericPager {

    protected final Cache cache;
    protected final String cacheKeyPrefix;
    private final ArtworkQueryService$ArtworkInfoPager$Fetcher fetcher;
    protected final BackendAPI backendApi;

    public ArtworkQueryService$ArtworkInfoPager(final Cache aCache,
                    final String aCacheKeyPrefix,
                    final BackendAPI aBackendAPI,
                    final ArtworkQueryService$ArtworkInfoPager$Fetcher aFetcher) {
        cache = aCache;
        cacheKeyPrefix = aCacheKeyPrefix;
        backendApi = aBackendAPI;
        fetcher = aFetcher;
    }

    @Override
    public final Observable loadPage(final Object aPage) {
        final ArtworkResponse aCurrPage = (ArtworkResponse) aPage;
        // Pages are numbered from 1; without a current page the first one is loaded
        final int nextPage = aCurrPage == null ? 1 : aCurrPage.paged.next;
        final Observable<ArtworkResponse> artworkInfoResponse =
                        fetcher.fetch(backendApi, nextPage);
        // No separator is added, so with prefix "CACHE_FRIENDS_ARTWORKS" page 2 uses the key
        // "CACHE_FRIENDS_ARTWORKS2"; two pagers built with the same prefix use the same keys.
        return CachedObservable.withCache(artworkInfoResponse, cache, cacheKeyPrefix + nextPage);
    }

    @Override
    public final Paging$PageMerger<ArtworkResponse> getMerger() {
        return ArtworkQueryService$ArtworkInfoPager$$Lambda$1.getInstance();
    }
}
