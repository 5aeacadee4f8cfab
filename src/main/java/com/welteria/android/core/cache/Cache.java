/*
 * Contract for key-based object caches: store, look up and remove values by string key.
 */
package com.welteria.android.core.cache;

public interface Cache {
    void put(Object object, String cacheKey);

    Object get(String cacheKey);

    void remove(String cacheKey);
}
