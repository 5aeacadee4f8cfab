/*
 * Remote save strategy that forks an existing artwork on the backend and uploads the drawing to
 * the fork. The source artwork's id is kept for the fork request, while its original title and
 * tags go to the base class.
 */
package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkManipulationService;
import com.welteria.android.core.artwork.ArtworkManipulationService$$Lambda$3;
import com.welteria.android.core.artwork.ArtworkManipulationService$$Lambda$4;
import com.welteria.android.core.artwork.ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo;
import com.welteria.android.core.common.request.RequestExecutor;

import java.util.Collection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ForkArtworkSaveStrategy extends RemoteArtworkSaveStrategy {
    /**
     * Sent as the argument of the forkArtwork request.
     */
    private final long forkArtworkId;

    public ForkArtworkSaveStrategy(RequestExecutor requestExecutor, ArtworkManipulationService artworkManipulationService, long forkArtworkId, ArtworkSaveStrategyFactory$SaveStrategyConsumer saveStrategyConsumer, FragmentManager fragmentManager, String originalTitle, String[] originalTags) {
        super(requestExecutor, artworkManipulationService, saveStrategyConsumer, fragmentManager, originalTitle, originalTags);
        this.forkArtworkId = forkArtworkId;
    }

    @Override // com.welteria.android.ui.draw.save.RemoteArtworkSaveStrategy
    protected final Observable<ArtworkInfo> createSaveOperation(Bitmap bitmap, ArtworkManipulationService artworkManipulationService, String title, Collection<String> tags, boolean isPrivate) {
        // The bitmap is encoded when the operation is built, not when it is subscribed.
        byte[] bitmapBytes = ArtworkManipulationService.bitmapToBytes(bitmap);
        // Same pipeline shape as creating a new artwork, except for the first request and the
        // mapping lambdas: fork, map, flatMap into upload-and-update with the pre-encoded bytes,
        // map, then delivery on the Android main thread.
        return artworkManipulationService.api.forkArtwork(forkArtworkId).map(ArtworkManipulationService$$Lambda$3.create())
                .flatMap(new ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo(artworkManipulationService, bitmapBytes, title, tags, isPrivate,
                bitmap)).map(ArtworkManipulationService$$Lambda$4.create()).observeOn(AndroidSchedulers.mainThread());
    }
}
