/*
 * Dagger binding that builds a GalleryArtworkSaveStrategy from an injected Context. The linker
 * must call attach before get, because get reads the Context binding that attach resolves. Each
 * get call constructs a new strategy.
 */
package com.welteria.android.ui.draw.save;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GalleryArtworkSaveStrategy$$InjectAdapter extends Binding<GalleryArtworkSaveStrategy> implements Provider<GalleryArtworkSaveStrategy> {
    private Binding<Context> contextBinding;

    public GalleryArtworkSaveStrategy$$InjectAdapter() {
        super("com.welteria.android.ui.draw.save.GalleryArtworkSaveStrategy", "members/com.welteria.android.ui.draw.save.GalleryArtworkSaveStrategy", false, GalleryArtworkSaveStrategy.class);
    }

    @Override
    public void attach(Linker linker) {
        // Looks up the Context binding by class name, naming the strategy as the class that
        // requires it.
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", GalleryArtworkSaveStrategy.class, getClass().getClassLoader());
    }

    @Override
    public GalleryArtworkSaveStrategy get() {
        return new GalleryArtworkSaveStrategy(contextBinding.get());
    }
}
