/*
 * Fetcher for a text search over artworks; the query captured at creation is sent unchanged,
 * together with the page number, on every fetch.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final public class ArtworkQueryService$$Lambda$8 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private final String query;

  private ArtworkQueryService$$Lambda$8(String query) {
    this.query = query;
  }

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher create(String query) {
    return new ArtworkQueryService$$Lambda$8(query);
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.searchArtworks(query, page);
  }

}
