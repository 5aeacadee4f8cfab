/*
 * Holds the backend API and upload service used by the artwork upload chain, plus static helpers
 * that the mapping functions use to pull ids and artwork info out of backend responses.
 * bitmapToBytes turns a bitmap into image bytes for upload.
 */
package com.welteria.android.core.artwork;

import android.graphics.Bitmap;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.NewArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;

import java.io.ByteArrayOutputStream;

import javax.inject.Inject;

public class ArtworkManipulationService {

    public final BackendAPI api;
    final ArtworkUploadService uploadService;

    @Inject
    public ArtworkManipulationService( final BackendAPI backendAPI, final ArtworkUploadService uploadService ) {
        this.api = backendAPI;
        this.uploadService = uploadService;
    }

    public static byte[] bitmapToBytes( final Bitmap bitmap ) {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; the whole encoded image is held
        // in memory.
        bitmap.compress( Bitmap.CompressFormat.PNG, 100, outputStream );
        return outputStream.toByteArray();
    }

    static ArtworkInfo artworkInfoOf( final SingleArtworkResponse response ) {
        return response.response;
    }

    static Long newArtworkIdOf( final NewArtworkResponse response ) {
        // Throws NullPointerException if the response or its payload is null; the same holds for
        // the other helpers.
        return response.response.id;
    }

    static Long artworkIdOf( final SingleArtworkResponse response ) {
        return response.response.id;
    }

    static ArtworkInfo resultingArtworkInfoOf( final SingleArtworkResponse response ) {
        return response.response;
    }
}
