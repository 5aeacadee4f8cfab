/*
 * Fetcher for artworks with one tag: it stores the tag given at creation and sends it, with the
 * requested page number, on each backend call.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final public class ArtworkQueryService$$Lambda$7 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private final String tag;

  private ArtworkQueryService$$Lambda$7(String tag) {
    this.tag = tag;
  }

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher create(String tag) {
    return new ArtworkQueryService$$Lambda$7(tag);
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.getArtworksByTag(tag, page);
  }

}
