/*
 * Single shared, stateless Func1 for RxJava maps that turns a new-artwork response into its
 * artwork id through the service's static helper.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.model.reqresp.NewArtworkResponse;

import rx.functions.Func1;

public final class ArtworkManipulationService$$Lambda$1 implements Func1 {
    private static final ArtworkManipulationService$$Lambda$1 INSTANCE = new ArtworkManipulationService$$Lambda$1();
    
    private ArtworkManipulationService$$Lambda$1( ) {
    }
    
    public static Func1 create( ) {
        return INSTANCE;
    }
    
    @Override
    public final Object call( Object artworkResponse ) {
        // Throws ClassCastException if given anything other than a NewArtworkResponse.
        return ArtworkManipulationService.newArtworkIdOf( (NewArtworkResponse)artworkResponse );
    }
}
