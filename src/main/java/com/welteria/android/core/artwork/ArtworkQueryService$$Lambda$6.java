/*
 * Given the joined friend ids, builds a friend-artworks fetcher and starts paging through the
 * service, caching pages under the friends key prefix.
 */
package com.welteria.android.core.artwork;

import rx.functions.Func1;

final public class ArtworkQueryService$$Lambda$6 implements Func1 {
  private final ArtworkQueryService service;

  private ArtworkQueryService$$Lambda$6(ArtworkQueryService service) {
    this.service = service;
  }

  public static Func1 create(ArtworkQueryService service) {
    return new ArtworkQueryService$$Lambda$6(service);
  }

  @Override
  public Object call(Object friendIds) {
    // Page n is cached under the prefix followed by n, e.g. page 2 uses "CACHE_FRIENDS_ARTWORKS2".
    return service.loadArtworkPages(ArtworkQueryService$$Lambda$10.create((String) friendIds), "CACHE_FRIENDS_ARTWORKS");
  }

}
