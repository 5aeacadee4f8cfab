/*
 * Fetcher for one author's artworks, keyed by the numeric author id captured at creation and
 * passed with the page number to every backend request.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final public class ArtworkQueryService$$Lambda$9 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private final long authorId;

  private ArtworkQueryService$$Lambda$9(long authorId) {
    this.authorId = authorId;
  }

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher create(long authorId) {
    return new ArtworkQueryService$$Lambda$9(authorId);
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.getArtworksByAuthor(authorId, page);
  }

}
