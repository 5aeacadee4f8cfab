/*
 * Creates Gson-backed preference stores that share the injected SharedPreferences and Gson, each
 * bound to its own key and type.
 */
package com.welteria.android.core.common.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class StoreFactory {
    private final SharedPreferences prefs;
    private final Gson gson;

    @Inject
    public StoreFactory(SharedPreferences prefs, Gson gson) {
        this.prefs = prefs;
        this.gson = gson;
    }

    public final <T> Store<T> create(String key, Type type) {
        // Each call returns a new store; two stores with the same key read and write the same
        // entry.
        return new SharedPreferencesGsonStore<>(this.prefs, this.gson, type, key);
    }
}
