/*
 * Builds DiskCache instances for the Dagger 1 object graph: attach asks the Linker for the Context
 * and Gson bindings, and get passes their current values to the DiskCache constructor.
 */
package com.welteria.android.core.cache;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class DiskCache$$InjectAdapter extends Binding implements Provider {
    // Bindings to other objects that are provided.
    private Binding<Context> contextBinding;
    private Binding<Gson> gsonBinding;

    @Override
    public final Object get() {
        // Depends on attach having run first; until then both binding fields are null and this
        // throws NullPointerException.
        return new DiskCache(contextBinding.get(), gsonBinding.get());
    }

    public DiskCache$$InjectAdapter() {
        // The true flag marks the binding as a singleton, so the graph hands out one shared
        // DiskCache.
        super("com.welteria.android.core.cache.DiskCache", "members/com.welteria.android.core.cache.DiskCache", true, DiskCache.class);
    }

    @Override
    public final void attach(Linker linker) {
        // The keys are the plain type names, so only unqualified Context and Gson bindings satisfy
        // them.
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", DiskCache.class, getClass().getClassLoader());
        gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", DiskCache.class, getClass().getClassLoader());
    }
}
