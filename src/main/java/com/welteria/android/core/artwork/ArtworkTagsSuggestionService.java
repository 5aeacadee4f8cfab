package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.CachedObservable;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Holds only the backend API and cache used for tag suggestion lookups.
 */
public class ArtworkTagsSuggestionService {

    public final BackendAPI backendApi;
    public final Cache cache;

    @Inject public ArtworkTagsSuggestionService(final BackendAPI aBackendAPI,
                    final Cache aCache) {
        backendApi = aBackendAPI;
        cache = aCache;
    }

    /**
     * Emits the names of the tags suggested for the typed text; each text's answer is cached under
     * its own key.
     */
    public final Observable<List<String>> getSuggestion(final String aQuery) {
        return CachedObservable.withCache(backendApi.getTagSuggestions(aQuery), cache, "TAG_SUGGESTIONS_" + aQuery)
                        .map(ArtworkTagsSuggestionService$$Lambda$1.getInstance());
    }

}
