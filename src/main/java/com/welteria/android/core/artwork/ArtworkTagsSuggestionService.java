package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;

import javax.inject.Inject;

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

}
