/*
 * Persists JSON-serialized values on disk under string keys, with an optional time-to-live, on top
 * of DiskLruCache. The constructor opens the cache in the app's cache directory. put wraps each
 * value in a DiskCache$CacheEntry stamped with its creation time and stores that entry's JSON as
 * the key's single value. get reads the entry back, checks the TTL and deserializes the inner JSON
 * to the requested type. I/O failures are logged rather than thrown, except when opening the
 * cache.
 */
package com.welteria.android.core.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.jakewharton.disklrucache.DiskLruCache;
import com.jakewharton.disklrucache.DiskLruCache.Editor;
import com.jakewharton.disklrucache.DiskLruCache.Snapshot;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class DiskCache {

    private static final String CACHE_DIR_NAME = "diskcache";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; past this the LRU cache evicts least recently used
     * entries.
     */
    private static final long MAX_SIZE_BYTES = 10 * 1024 * 1024;
    private final Context context;
    private final Gson gson;
    /**
     * Replaced on every initCache call; get and put both use whichever cache the field holds when
     * they run.
     */
    public DiskLruCache cache;

    @Inject
    public DiskCache(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
        initCache();
    }

    public final void initCache() {
        try {
            // The app's version code is passed as the cache version, so DiskLruCache discards
            // existing entries once it changes; a value count of 1 is why get and put only touch
            // index 0.
            cache = DiskLruCache.open(new File(context.getCacheDir(), CACHE_DIR_NAME), getAppVersion(), 1, MAX_SIZE_BYTES);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to initialize disk cache.");
        }
    }

    private int getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to version 0 when the package info is unavailable
        }
        return 0;
    }

    public final <T> T get(String cacheKey, Type type) {
        T value = null;
        try {
            Snapshot snapshot = cache.get(cacheKey);
            if (snapshot != null) {
                DiskCache$CacheEntry cacheEntry = gson.fromJson(snapshot.getString(0), DiskCache$CacheEntry.class);
                if (cacheEntry != null) {
                    // A ttl of 0 means the entry never expires; otherwise it lives while elapsed
                    // milliseconds stay below ttl. With createdAt 1000 and ttl 60000 it is alive
                    // at 60999 and expired at 61000.
                    boolean isAlive = cacheEntry.ttl == 0 || ((new Date()).getTime() - cacheEntry.createdAt) < cacheEntry.ttl;
                    if (isAlive) {
                        value = gson.fromJson(cacheEntry.json, type);
                    } else {
                        try {
                            // Expired entries are deleted on read, and the method still returns
                            // null.
                            cache.remove(cacheKey);
                        } catch (IOException e) {
                            logError(e);
                        }
                    }
                }
            }
        } catch (IOException e) {
            logError(e);
        }
        // Null for a missing key, an expired entry or any I/O error.
        return value;
    }

    public final void put(String cacheKey, Object value, long ttl) {
        Editor editor = null;
        try {
            editor = cache.edit(cacheKey);
            DiskCache$CacheEntry cacheEntry = new DiskCache$CacheEntry(ttl, value, gson);
            // The value is serialized twice, once into the entry's json field and then as part of
            // the whole entry, so get can read the TTL before choosing a target type.
            String json = gson.toJson(cacheEntry);

            editor.set(0, json);
            // Commit the edit; if the editor flagged errors, the edit is rolled back and the entry removed.
            editor.commit();
        } catch (IOException e) {
            logError(e);
            // An edit left open keeps the entry locked, so later puts on the key would get no
            // editor.
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }

    public static void logError(IOException e) {
        Timber.d(e, "Error accessing cache.");
    }
}
