/*
 * Combines the stored artwork list and a fetched list response into one UpdateData, as the
 * combiner for combineLatest in ArtworkStoreUpdater's full update.
 */
package com.welteria.android.core.artwork.update;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkListResponse;

import java.util.List;

import rx.functions.Func2;

class ArtworkStoreUpdater$ToUpdateData implements Func2<List<ArtworkInfo>, ArtworkListResponse, UpdateData> {
    ArtworkStoreUpdater$ToUpdateData() {
    }

    @Override
    public final UpdateData call(List<ArtworkInfo> artworkInfos, ArtworkListResponse artworkListResponse) {
        // The argument order matches the source order given to combineLatest: store list first,
        // then the response.
        return new UpdateData(artworkInfos, artworkListResponse);
    }
}
