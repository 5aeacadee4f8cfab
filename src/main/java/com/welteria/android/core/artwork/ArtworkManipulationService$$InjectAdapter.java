/*
 * Dagger binding that constructs ArtworkManipulationService: attach requests the BackendAPI and
 * ArtworkUploadService bindings, and get passes their resolved values to the constructor in that
 * order. get relies on attach having run, since both fields start null.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ArtworkManipulationService$$InjectAdapter extends Binding
    implements Provider
{
    private Binding<BackendAPI> backendAPIBinding;
    private Binding<ArtworkUploadService> uploadServiceBinding;
    
    @Override
    public final Object get() {
        return new ArtworkManipulationService( backendAPIBinding.get(), uploadServiceBinding.get() );
    }
    
    public ArtworkManipulationService$$InjectAdapter() {
        // false marks the binding non-singleton, so each get builds a new service.
        super( "com.welteria.android.core.artwork.ArtworkManipulationService", "members/com.welteria.android.core.artwork.ArtworkManipulationService", false, ArtworkManipulationService.class );
    }
    
    @Override
    public final void attach( Linker linker ) {
        backendAPIBinding = (Binding<BackendAPI>)linker.requestBinding( "com.welteria.android.core.api.backend.BackendAPI", ArtworkManipulationService.class, getClass().getClassLoader() );
        uploadServiceBinding = (Binding<ArtworkUploadService>)linker.requestBinding( "com.welteria.android.core.artwork.ArtworkUploadService", ArtworkManipulationService.class, getClass().getClassLoader() );
    }
}
