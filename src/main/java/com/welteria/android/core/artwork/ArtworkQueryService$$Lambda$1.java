/*
 * Fetcher that requests one page of public artworks from the backend; it holds no state, so the
 * single instance made when the class loads serves every caller.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final public class ArtworkQueryService$$Lambda$1 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private static final ArtworkQueryService$$Lambda$1 instance = new ArtworkQueryService$$Lambda$1();

  private ArtworkQueryService$$Lambda$1() {}

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher getInstance() {
    return instance;
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.getPublicArtworks(page);
  }

}
