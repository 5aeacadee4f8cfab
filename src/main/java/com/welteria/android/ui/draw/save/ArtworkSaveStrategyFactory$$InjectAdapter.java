/*
 * Dagger binding that constructs ArtworkSaveStrategyFactory from five dependencies. attach
 * requests bindings for the gallery and dummy strategies, the request executor, the artwork
 * service and the fragment manager by their type keys, and get reads each binding and passes the
 * values to the constructor. attach must run before get, or get dereferences null bindings.
 */
package com.welteria.android.ui.draw.save;

import android.support.v4.app.FragmentManager;

import com.welteria.android.core.artwork.ArtworkManipulationService;
import com.welteria.android.core.common.request.RequestExecutor;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ArtworkSaveStrategyFactory$$InjectAdapter extends Binding<ArtworkSaveStrategyFactory> implements Provider<ArtworkSaveStrategyFactory> {
    private Binding<GalleryArtworkSaveStrategy> galleryBinding;
    private Binding<DummyArtworkSaveStrategy> dummyBinding;
    private Binding<FragmentManager> fragmentManagerBinding;
    private Binding<RequestExecutor> requestExecutorBinding;
    private Binding<ArtworkManipulationService> artworkServiceBinding;

    public ArtworkSaveStrategyFactory$$InjectAdapter() {
        // The provide key and members key both name the factory type, and false marks the binding
        // as not a singleton.
        super("com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory", "members/com.welteria.android.ui.draw.save.ArtworkSaveStrategyFactory", false, ArtworkSaveStrategyFactory.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        // Each key is a fully qualified type name, and the factory class is given as the requester
        // that needs the binding.
        galleryBinding = (Binding<GalleryArtworkSaveStrategy>) linker.requestBinding("com.welteria.android.ui.draw.save.GalleryArtworkSaveStrategy", ArtworkSaveStrategyFactory.class, getClass().getClassLoader());
        dummyBinding = (Binding<DummyArtworkSaveStrategy>) linker.requestBinding("com.welteria.android.ui.draw.save.DummyArtworkSaveStrategy", ArtworkSaveStrategyFactory.class, getClass().getClassLoader());
        requestExecutorBinding = (Binding<RequestExecutor>) linker.requestBinding("com.welteria.android.core.common.request.RequestExecutor", ArtworkSaveStrategyFactory.class, getClass().getClassLoader());
        artworkServiceBinding = (Binding<ArtworkManipulationService>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkManipulationService", ArtworkSaveStrategyFactory.class, getClass().getClassLoader());
        fragmentManagerBinding = (Binding<FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", ArtworkSaveStrategyFactory.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public final ArtworkSaveStrategyFactory get() {
        // The argument order differs from the field and attach order: the executor and service
        // come before the fragment manager, matching the constructor signature.
        return new ArtworkSaveStrategyFactory(galleryBinding.get(), dummyBinding.get(), requestExecutorBinding.get(), artworkServiceBinding.get(), fragmentManagerBinding.get());
    }
}
