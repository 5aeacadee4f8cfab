/*
 * Persists and reads back one value of type T.
 */
package com.welteria.android.core.common.store;

public interface Store<T> {
    T read();

    T readOrDefault(T orDefault);

    void write(T data);
}
