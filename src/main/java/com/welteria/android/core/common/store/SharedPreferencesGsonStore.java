/*
 * Store that keeps one value as a JSON string under a single SharedPreferences key, parsed by Gson
 * with the given type. Each read parses the string again, so it returns new instances.
 */
package com.welteria.android.core.common.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SharedPreferencesGsonStore<T> implements Store<T> {
    private final SharedPreferences prefs;
    private final Gson gson;
    private final Type type;
    private final String key;

    public SharedPreferencesGsonStore(SharedPreferences prefs, Gson gson, Type type, String key) {
        this.prefs = prefs;
        this.gson = gson;
        this.type = type;
        this.key = key;
    }

    @Override
    public final T read() {
        String s = this.prefs.getString(this.key, null);
        // A missing key reads as null without calling Gson.
        return s != null ? this.gson.fromJson(s, this.type) : null;
    }

    @Override
    public final T readOrDefault(T orDefault) {
        T data = this.read();
        // Data that reads as null, including stored JSON null, yields the default.
        return data != null ? data : orDefault;
    }

    @Override
    public final void write(T data) {
        // apply() updates memory at once and writes to disk in the background; write(null) stores
        // JSON null.
        this.prefs.edit().putString(this.key, this.gson.toJson(data)).apply();
    }
}
