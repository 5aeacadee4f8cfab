/*
 * A Dagger 1 binding that builds an InvitationContentRenderer. The FragmentActivity binding is
 * resolved in attach, and each get passes that activity to the constructor.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.app.FragmentActivity;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Dagger generated constructor injection adapter for {@link InvitationContentRenderer}.
 */
public final class InvitationContentRenderer$$InjectAdapter extends Binding<InvitationContentRenderer>
        implements Provider<InvitationContentRenderer>
{
    private Binding<FragmentActivity> activity;

    public InvitationContentRenderer$$InjectAdapter() {
        // The false argument means the binding is not a singleton, so each get creates a new
        // renderer.
        super("com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer", "members/com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer", false, InvitationContentRenderer.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        activity = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", InvitationContentRenderer.class, getClass().getClassLoader());
    }

    @Override
    public InvitationContentRenderer get() {
        // The activity comes from its binding at construction time, so attach must already have
        // run.
        return new InvitationContentRenderer(activity.get());
    }
}
