/*
 * Dagger binding that creates and fills in ProfileSettingsActivity. attach resolves the renderer
 * binding and the parent ChatUIActivity's members injector. get builds the activity with its
 * no-argument constructor and then runs injectMembers. injectMembers assigns the renderer and then
 * lets the parent's injector fill the inherited fields. Both get and injectMembers depend on
 * attach having been called first.
 */
package com.welteria.android.ui.main.profile;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ProfileSettingsActivity$$InjectAdapter extends Binding<ProfileSettingsActivity>
        implements Provider<ProfileSettingsActivity>, MembersInjector<ProfileSettingsActivity> {
    private Binding<SingleFragmentRenderer> renderer;
    private Binding<ChatUIActivity> supertype;

    public ProfileSettingsActivity$$InjectAdapter() {
        // false marks this binding as not singleton, so each get call produces a fresh activity.
        super("com.welteria.android.ui.main.profile.ProfileSettingsActivity", "members/com.welteria.android.ui.main.profile.ProfileSettingsActivity", false, ProfileSettingsActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.renderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", ProfileSettingsActivity.class, getClass().getClassLoader());
        // The "members/" key returns the parent's field injector, not a provider of
        // ChatUIActivity.
        this.supertype = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", ProfileSettingsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public ProfileSettingsActivity get() {
        ProfileSettingsActivity result = new ProfileSettingsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProfileSettingsActivity object) {
        object.renderer = this.renderer.get();
        this.supertype.injectMembers(object);
    }
}
