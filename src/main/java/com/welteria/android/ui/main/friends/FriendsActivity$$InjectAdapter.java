/*
 * Injection adapter for FriendsActivity. attach requests the SingleFragmentRenderer binding and
 * the members binding of ChatUIActivity. injectMembers sets this class's field, then passes the
 * object to the ChatUIActivity binding so that inherited injected fields are filled as well. get
 * creates a new activity and injects it.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FriendsActivity$$InjectAdapter extends Binding<FriendsActivity> implements Provider<FriendsActivity>, MembersInjector<FriendsActivity> {
    private Binding<SingleFragmentRenderer> fragmentRenderer;
    private Binding<ChatUIActivity> supertype;

    public FriendsActivity$$InjectAdapter() {
        super("com.welteria.android.ui.main.friends.FriendsActivity", "members/com.welteria.android.ui.main.friends.FriendsActivity", false, FriendsActivity.class);
    }

    @Override
    public final void attach(Linker linker) {
        fragmentRenderer = (Binding<SingleFragmentRenderer>) linker.requestBinding("com.welteria.android.ui.base.SingleFragmentRenderer", FriendsActivity.class, getClass().getClassLoader());

        // Requested by its members key, this binding is used only to inject inherited fields and
        // never to create an instance.
        supertype = (Binding<ChatUIActivity>) linker.requestBinding("members/com.welteria.android.ui.main.ChatUIActivity", FriendsActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final FriendsActivity get() {
        FriendsActivity result = new FriendsActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(FriendsActivity object) {
        object.fragmentRenderer = fragmentRenderer.get();

        supertype.injectMembers(object);
    }
}
