/*
 * Single shared, stateless Func1 that maps a single-artwork response to its ArtworkInfo payload
 * through resultingArtworkInfoOf.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;

import rx.functions.Func1;

public final class ArtworkManipulationService$$Lambda$4 implements Func1 {
    private static final ArtworkManipulationService$$Lambda$4 INSTANCE = new ArtworkManipulationService$$Lambda$4();
    
    private ArtworkManipulationService$$Lambda$4( ) {
    }
    
    public static Func1 create( ) {
        return INSTANCE;
    }
    
    @Override
    public final Object call( Object singleArtworkResponse ) {
        // Input must be a SingleArtworkResponse, or the cast throws ClassCastException.
        return ArtworkManipulationService.resultingArtworkInfoOf( (SingleArtworkResponse)singleArtworkResponse );
    }
}
