/*
 * Dagger binding for DummyArtworkSaveStrategy; it has no dependencies, so it overrides no attach,
 * and get just calls the no-argument constructor.
 */
package com.welteria.android.ui.draw.save;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DummyArtworkSaveStrategy$$InjectAdapter extends Binding<DummyArtworkSaveStrategy> implements Provider<DummyArtworkSaveStrategy> {
    public DummyArtworkSaveStrategy$$InjectAdapter() {
        super("com.welteria.android.ui.draw.save.DummyArtworkSaveStrategy", "members/com.welteria.android.ui.draw.save.DummyArtworkSaveStrategy", false, DummyArtworkSaveStrategy.class);
    }

    @Override // javax.inject.Provider
    public final DummyArtworkSaveStrategy get() {
        return new DummyArtworkSaveStrategy();
    }
}
