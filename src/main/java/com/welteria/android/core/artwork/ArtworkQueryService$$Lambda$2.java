/*
 * Fetcher that asks the backend for one page of popular artworks; it holds no state, so
 * getInstance always hands out the one instance created when the class loads.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final public class ArtworkQueryService$$Lambda$2 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private static final ArtworkQueryService$$Lambda$2 instance = new ArtworkQueryService$$Lambda$2();

  private ArtworkQueryService$$Lambda$2() {}

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher getInstance() {
    return instance;
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.getPopularArtworks(page);
  }

}
