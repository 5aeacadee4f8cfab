/*
 * Supplies FlaggedArtworksFilter instances to Dagger's object graph. attach looks up the
 * ArtworkRepository binding through the Linker, and each get call builds a new filter from that
 * binding, so attach has to run before get.
 */
package com.welteria.android.core.artwork;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FlaggedArtworksFilter$$InjectAdapter extends Binding<FlaggedArtworksFilter>
        implements Provider<FlaggedArtworksFilter> {
  private Binding<ArtworkRepository> artworkRepository;

  public FlaggedArtworksFilter$$InjectAdapter() {
    // The false argument marks this binding as not a singleton, so each get returns a new filter.
    super("com.welteria.android.core.artwork.FlaggedArtworksFilter", "members/com.welteria.android.core.artwork.FlaggedArtworksFilter", false, FlaggedArtworksFilter.class);
  }

  @Override
  public void attach(Linker linker) {
    artworkRepository = (Binding<ArtworkRepository>) linker.requestBinding("com.welteria.android.core.artwork.ArtworkRepository", FlaggedArtworksFilter.class, getClass().getClassLoader());
  }

  @Override
  public FlaggedArtworksFilter get() {
    return new FlaggedArtworksFilter(artworkRepository.get());
  }
}
