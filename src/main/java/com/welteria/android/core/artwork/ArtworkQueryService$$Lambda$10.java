/*
 * Fetcher for friends' artworks: it keeps the comma-joined id string it was created with and sends
 * it, with the requested page number, on every backend call.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import rx.Observable;

final class ArtworkQueryService$$Lambda$10 implements ArtworkQueryService$ArtworkInfoPager$Fetcher {
  private final String friendIds;

  private ArtworkQueryService$$Lambda$10(String friendIds) {
    this.friendIds = friendIds;
  }

  public static ArtworkQueryService$ArtworkInfoPager$Fetcher create(String friendIds) {
    return new ArtworkQueryService$$Lambda$10(friendIds);
  }

  @Override
  public Observable fetch(BackendAPI backendApi, int page) {
    return backendApi.getFriendsArtworks(friendIds, page);
  }

}
