/*
 * Fragment kept across configuration changes through setRetainInstance, so its in-memory cache
 * survives activity recreation; the cache is created with the fragment and goes away with it.
 */
package com.welteria.android.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.cache.InMemoryCache;

/**
 * Retained fragment that holds a
 * {@link com.welteria.android.core.cache.InMemoryCache}.
 */
public class CacheRetainFragment extends Fragment {
  public final Cache cache = new InMemoryCache();

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setRetainInstance(true);
  }
}
