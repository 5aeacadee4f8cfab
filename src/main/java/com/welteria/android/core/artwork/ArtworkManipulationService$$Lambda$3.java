/*
 * Single shared, stateless Func1 that maps a single-artwork response to the artwork's id through
 * artworkIdOf.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;

import rx.functions.Func1;

public final class ArtworkManipulationService$$Lambda$3 implements Func1 {
    private static final ArtworkManipulationService$$Lambda$3 INSTANCE = new ArtworkManipulationService$$Lambda$3();
    
    private ArtworkManipulationService$$Lambda$3( ) {
    }
    
    public static Func1 create( ) {
        return INSTANCE;
    }
    
    @Override
    public final Object call( Object artworkResponse ) {
        // Input must be a SingleArtworkResponse, or the cast throws ClassCastException.
        return ArtworkManipulationService.artworkIdOf( (SingleArtworkResponse)artworkResponse );
    }
}
