/*
 * Dagger binding that builds WorkInProgressPersister: attach requests the Context binding from the
 * linker, and get constructs a persister from that binding's value.
 */
package com.welteria.android.ui.draw;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WorkInProgressPersister$$InjectAdapter extends Binding<WorkInProgressPersister> implements Provider<WorkInProgressPersister> {
    private Binding<Context> contextBinding;

    public WorkInProgressPersister$$InjectAdapter() {
        // The provide key and members key both name WorkInProgressPersister, and false marks the
        // binding as not a singleton.
        super("com.welteria.android.ui.draw.WorkInProgressPersister", "members/com.welteria.android.ui.draw.WorkInProgressPersister", false, WorkInProgressPersister.class);
    }

    @Override // dagger.internal.Binding
    public final void attach(Linker linker) {
        // Must run before get, which otherwise dereferences a null binding.
        this.contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", WorkInProgressPersister.class, getClass().getClassLoader());
    }

    @Override // javax.inject.Provider
    public final WorkInProgressPersister get() {
        // Each call builds a new persister.
        return new WorkInProgressPersister(this.contextBinding.get());
    }
}
