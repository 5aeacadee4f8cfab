/*
 * Given an artwork id, chains three backend steps: fetch upload access for that id, upload the
 * image bytes with the upload service, then update the artwork with the resulting URL and the
 * bitmap's width and height, title, tags and visibility. The service and the image values are
 * captured at construction, and the result is the Observable of the update call.
 */
package com.welteria.android.core.artwork;

import android.graphics.Bitmap;

import com.welteria.android.core.api.backend.model.reqresp.UpdateImageRequest;
import com.welteria.android.core.api.backend.model.reqresp.UploadArtworkResponse;

import java.util.Collection;

import rx.Observable;
import rx.functions.Func1;

public class ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo
    implements Func1
{
    final ArtworkManipulationService service;
    final byte[] data;
    final String title;
    final Collection<String> tags;
    final boolean visible;
    final Bitmap bitmap;
    
    @Override
    public final Object call( Object value ) {
        // The incoming value must be a Long id, such as one that Lambda$1 takes from a new-artwork
        // response.
        Long id = (Long)value;
        // fetch upload access, upload the image data, then update the artwork with the uploaded image
        return service.api.getUploadAccessData( id )
        .flatMap( (Object uploadArtworkResponse) -> Observable.create( ArtworkUploadService$$Lambda$1.create( service.uploadService, ((UploadArtworkResponse)uploadArtworkResponse).response, data ) ) ).flatMap( (Object uploadUrl) -> service.api.updateArtworkImage( id, new UpdateImageRequest( (String)uploadUrl, bitmap.getWidth(), bitmap.getHeight(), title, tags, visible ) ) );
    }
    
    public ArtworkManipulationService$PerformUploadAndUpdateArtworkInfo( ArtworkManipulationService service, byte[] data, String title, Collection tags, boolean visible, Bitmap bitmap ) {
        this.service = service;
        this.data = data;
        this.title = title;
        this.tags = tags;
        this.visible = visible;
        this.bitmap = bitmap;
    }
}
