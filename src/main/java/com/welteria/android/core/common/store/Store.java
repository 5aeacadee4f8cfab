package com.welteria.android.core.common.store;

public interface Store<T> {
    T read();

    /**
     * Returns orDefault when nothing usable is stored.
     */
    T getOrDefault(T orDefault);

    void put(T data);
}
