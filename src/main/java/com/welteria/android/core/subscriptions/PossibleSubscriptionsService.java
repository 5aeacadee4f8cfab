package com.welteria.android.core.subscriptions;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;

import javax.inject.Inject;

/**
 * Holds a cache and a backend client as public fields and adds no behaviour of its own.
 */
public class PossibleSubscriptionsService
{
    public final Cache cache;
    public final BackendAPI backendApi;

    @Inject
    public PossibleSubscriptionsService(Cache cache, BackendAPI backendApi)
    {
        this.cache = cache;
        this.backendApi = backendApi;
    }

}
