/*
 * Holds a cached value as JSON together with its time-to-live and its creation time in epoch
 * milliseconds, which DiskCache reads to decide expiry.
 */
package com.welteria.android.core.cache;

import com.google.gson.Gson;

import java.util.Date;

final class DiskCache$CacheEntry {
    final long ttl;
    final long createdAt;
    final String json;

    DiskCache$CacheEntry(long ttl, Object data, Gson gson) {
        this.createdAt = (new Date()).getTime();
        this.ttl = ttl;
        this.json = gson.toJson(data);
    }
}
