/*
 * One artwork source: given the backend and a page number, it returns the request that yields that
 * page.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;

import rx.Observable;

public interface ArtworkQueryService$ArtworkInfoPager$Fetcher {
    Observable<ArtworkResponse> fetch(BackendAPI aBackendAPI, int aPage);

}
