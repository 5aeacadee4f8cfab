/*
 * Merge rule for artwork pages: the first page loaded stands alone, and each later page is
 * combined with the pages gathered so far.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.common.rx.Paging$PageMerger;

final class ArtworkQueryService$ArtworkInfoPager$$Lambda$1 implements Paging$PageMerger {
  private static final ArtworkQueryService$ArtworkInfoPager$$Lambda$1 instance = new ArtworkQueryService$ArtworkInfoPager$$Lambda$1();

  private ArtworkQueryService$ArtworkInfoPager$$Lambda$1() {}

  public static Paging$PageMerger getInstance() {
    return instance;
  }

  @Override
  public Object merge(Object originalPage, Object newPage) {
    ArtworkResponse original = (ArtworkResponse) originalPage;
    ArtworkResponse newResp = (ArtworkResponse) newPage;
    // A null original means nothing has been loaded yet, so the new page is returned as is;
    // otherwise newResp.merge(original) builds the combined result.
    return original == null ? newResp : newResp.merge(original);
  }

}
