/*
 * Supplies RecentArtworkService to Dagger. attach resolves its three dependencies (backend API,
 * disk cache and ids service), and get passes them to the constructor.
 */
package com.welteria.android.core.artwork;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.cache.DiskCache;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RecentArtworkService$$InjectAdapter extends Binding<RecentArtworkService>
        implements Provider<RecentArtworkService> {
  private Binding<BackendAPI> backendApi;
  private Binding<DiskCache> diskCache;
  private Binding<RecentArtworkIdsService> idsService;

  public RecentArtworkService$$InjectAdapter() {
    // Not a singleton, so each get builds a new service. The ids service it receives is still
    // shared, because that binding is a singleton.
    super("com.welteria.android.core.artwork.RecentArtworkService", "members/com.welteria.android.core.artwork.RecentArtworkService", false, RecentArtworkService.class);
  }

  @Override
  public void attach(Linker linker) {
    backendApi = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", RecentArtworkService.class, getClass().getClassLoader());
    diskCache = (Binding<DiskCache>) linker.requestBinding("com.welteria.android.core.cache.DiskCache", RecentArtworkService.class, getClass().getClassLoader());
    idsService = (Binding<RecentArtworkIdsService>) linker.requestBinding("com.welteria.android.core.artwork.RecentArtworkIdsService", RecentArtworkService.class, getClass().getClassLoader());
  }

  @Override
  public RecentArtworkService get() {
    // Argument order must match the constructor: backend API, disk cache, ids service.
    return new RecentArtworkService(backendApi.get(), diskCache.get(), idsService.get());
  }
}
