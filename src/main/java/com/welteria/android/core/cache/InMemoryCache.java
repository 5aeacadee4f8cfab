/*
 * Keeps objects in a HashMap keyed by string and guards every access with the map's own lock, so
 * puts, gets and removes from different threads don't interleave.
 */
package com.welteria.android.core.cache;

import java.util.HashMap;
import java.util.Map;

public class InMemoryCache implements Cache {
    private final Map<String, Object> map = new HashMap<String, Object>();

    @Override
    public final void put(Object object, String cacheKey) {
        synchronized (this.map) {
            this.map.put(cacheKey, object);
        }
    }

    @Override
    public final Object get(String cacheKey) {
        synchronized (this.map) {
            // Returns null both for an absent key and for a key that was stored with null.
            return this.map.containsKey(cacheKey) ? this.map.get(cacheKey) : null;
        }
    }

    @Override
    public final void remove(String cacheKey) {
        synchronized (map) {
            map.remove(cacheKey);
        }
    }
}
