/*
 * Dagger binding that builds a new StoreFactory from the linked SharedPreferences and Gson
 * bindings each time get is called.
 */
package com.welteria.android.core.common.store;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class StoreFactory$$InjectAdapter extends Binding implements Provider {
    private Binding<SharedPreferences> prefsBinding;
    private Binding<Gson> gsonBinding;

    @Override
    public final Object get() {
        return new StoreFactory(this.prefsBinding.get(), this.gsonBinding.get());
    }

    public StoreFactory$$InjectAdapter() {
        // Registers the provide and members keys; false marks the binding as not a singleton.
        super("com.welteria.android.core.common.store.StoreFactory", "members/com.welteria.android.core.common.store.StoreFactory", false, StoreFactory.class);
    }

    @Override
    public final void attach(Linker linker) {
        // attach must run before get, which reads both bindings resolved here by key.
        this.prefsBinding = (Binding<SharedPreferences>) linker.requestBinding("android.content.SharedPreferences", StoreFactory.class, this.getClass().getClassLoader());
        this.gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", StoreFactory.class, this.getClass().getClassLoader());
    }
}
