/*
 * Provides RecentArtworkIdsService to Dagger: attach resolves the StoreFactory binding, and get
 * constructs the service from it.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RecentArtworkIdsService$$InjectAdapter extends Binding<RecentArtworkIdsService>
        implements Provider<RecentArtworkIdsService> {
  private Binding<StoreFactory> storeFactory;

  public RecentArtworkIdsService$$InjectAdapter() {
    // The true flag marks this binding as a singleton, which matches the @Singleton annotation on
    // the service. The graph therefore shares one usage map and one ids subject.
    super("com.welteria.android.core.artwork.RecentArtworkIdsService", "members/com.welteria.android.core.artwork.RecentArtworkIdsService", true, RecentArtworkIdsService.class);
  }

  @Override
  public void attach(Linker linker) {
    storeFactory = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", RecentArtworkIdsService.class, getClass().getClassLoader());
  }

  @Override
  public RecentArtworkIdsService get() {
    return new RecentArtworkIdsService(storeFactory.get());
  }
}
