/*
 * Provider binding for FriendListAdapterFactory, which uses constructor injection. attach requests
 * the activity binding and the Picasso binding, and each get builds a new factory from their
 * current values. There is no members injection, since only Provider is implemented.
 */
package com.welteria.android.ui.main.friends;

import android.support.v4.app.FragmentActivity;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendListAdapterFactory$$InjectAdapter extends Binding<FriendListAdapterFactory> implements Provider<FriendListAdapterFactory> {
    private Binding<FragmentActivity> activity;
    private Binding<Picasso> picasso;

    public FriendListAdapterFactory$$InjectAdapter() {
        super("com.welteria.android.ui.main.friends.FriendListAdapterFactory", "members/com.welteria.android.ui.main.friends.FriendListAdapterFactory", false, FriendListAdapterFactory.class);
    }

    @Override
    public final void attach(Linker linker) {
        activity = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", FriendListAdapterFactory.class, getClass().getClassLoader());

        picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", FriendListAdapterFactory.class, getClass().getClassLoader());
    }

    @Override
    public final FriendListAdapterFactory get() {
        // Both bindings are null until attach has run, so get depends on attach being called
        // first.
        return new FriendListAdapterFactory(activity.get(), picasso.get());
    }
}
