/*
 * Dagger binding that creates and fills in FriendProfileActivity. attach resolves two bindings
 * from the linker: the renderer's, and the members injector of the parent ChatUIActivity. get
 * builds the activity with its no-argument constructor and then calls injectMembers. injectMembers
 * sets the renderer field and then hands the object to the parent's injector. attach has to run
 * before get or injectMembers, because both read the bindings it stores.
 */
package com.welteria.android.ui.main.profile;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendProfileActivity$$InjectAdapter extends Binding<FriendProfileActivity>
        implements Provider<FriendProfileActivity>, MembersInjector<FriendProfileActivity> {
    private Binding<SingleFragmentRenderer> renderer;
    private Binding<ChatUIActivity> supertype;

    public FriendProfileActivity$$InjectAdapter() {
        // The first key serves provider lookups and the "members/" key serves members injection;
        // false marks the binding as not singleton.
        super("com.welteria.android.ui.main.profile.FriendProfileActivity", "members/com.welteria.android.ui.main.profile.FriendProfileActivity", false, FriendProfileActivity.class);
    }

    @Override
    public void attach(Linker linker) {
        this.renderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", FriendProfileActivity.class, getClass().getClassLoader());
        // The "members/" prefix asks for the parent's field injector rather than a provider, so
        // the parent's own @Inject fields get filled too.
        this.supertype = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", FriendProfileActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public FriendProfileActivity get() {
        FriendProfileActivity result = new FriendProfileActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FriendProfileActivity object) {
        object.renderer = this.renderer.get();
        this.supertype.injectMembers(object);
    }
}
