/*
 * Remote save strategy that creates a new artwork on the backend and then uploads the drawing to
 * it. It passes a null original title and tags to its base class and supplies only
 * createSaveOperation.
 */
package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkManipulationService;
import com.welteria.android.core.artwork.ArtworkManipulationService$$Lambda$1;
import com.welteria.android.core.artwork.ArtworkManipulationService$$Lambda$2;
import com.welteria.android.core.artwork.ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo;
import com.welteria.android.core.common.request.RequestExecutor;

import java.util.Collection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CreateNewArtworkSaveStrategy extends RemoteArtworkSaveStrategy {

    public CreateNewArtworkSaveStrategy(RequestExecutor requestExecutor, ArtworkManipulationService artworkManipulationService, ArtworkSaveStrategyFactory$SaveStrategyConsumer saveStrategyConsumer, FragmentManager fragmentManager) {
        super(requestExecutor, artworkManipulationService, saveStrategyConsumer, fragmentManager, null, null);
    }

    @Override // com.welteria.android.ui.draw.save.RemoteArtworkSaveStrategy
    protected final Observable<ArtworkInfo> createSaveOperation(Bitmap bitmap, ArtworkManipulationService artworkManipulationService, String title, Collection<String> tags, boolean isPrivate) {
        // The bitmap is encoded to bytes once, while the chain is being built, and the upload step
        // reuses these bytes.
        byte[] bitmapBytes = ArtworkManipulationService.bitmapToBytes(bitmap);
        // Chain: the create request's result is mapped by a service lambda, flatMapped into the
        // upload-and-update step with the bytes, title, tags, privacy flag and bitmap, mapped
        // again, and delivered on the Android main thread so observers can touch views.
        return artworkManipulationService.api.createArtwork().map(ArtworkManipulationService$$Lambda$1.create())
                .flatMap(new ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo(artworkManipulationService, bitmapBytes, title, tags, isPrivate,
                bitmap)).map(ArtworkManipulationService$$Lambda$2.create()).observeOn(AndroidSchedulers.mainThread());
    }
}
