package com.welteria.android.core.subscriptions;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.CachedObservable;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Tells which subscriptions the store offers, as the product ids the billing service knows them by.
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

    /**
     * The Android bundle names of the backend's store items. Fetched once, then served from the
     * cache.
     */
    public final Observable<List<String>> getProductIds()
    {
        return CachedObservable.withCache(backendApi.getStoreItemIds().map(PossibleSubscriptionsService$$Lambda$1.getInstance()), cache, "STORE_ITEM_IDS");
    }
}
