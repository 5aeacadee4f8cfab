/*
 * Dagger binding that builds SubscriptionProcessor instances by constructor injection. The linker
 * must call attach first so the three dependency bindings are resolved. Each later get pulls a
 * value from every binding and passes them to the constructor in storeFactory, context, validator
 * order. No members are injected after construction.
 */
package com.welteria.android.services.subscription;

import android.content.Context;

import com.welteria.android.core.common.store.StoreFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that builds a {@code SubscriptionProcessor} from its injected dependencies.
 */
public final  class SubscriptionProcessor$$InjectAdapter extends Binding<SubscriptionProcessor> implements Provider<SubscriptionProcessor> {
    private Binding<StoreFactory> storeFactory;
    private Binding<Context> context;
    private Binding<SubscriptionOnServerValidator> validator;

    public SubscriptionProcessor$$InjectAdapter() {
        // Registers both the provision key and the members key for SubscriptionProcessor. The
        // false flag leaves it unscoped, so this adapter builds a new processor on every get.
        super("com.welteria.android.services.subscription.SubscriptionProcessor", "members/com.welteria.android.services.subscription.SubscriptionProcessor", false, SubscriptionProcessor.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Each dependency is requested with SubscriptionProcessor named as the class that requires
        // it.
        storeFactory = (Binding<StoreFactory>) linker.requestBinding("com.welteria.android.core.common.store.StoreFactory", SubscriptionProcessor.class, getClass().getClassLoader());
        context = (Binding<Context>) linker.requestBinding("android.content.Context", SubscriptionProcessor.class, getClass().getClassLoader());
        validator = (Binding<SubscriptionOnServerValidator>) linker.requestBinding("com.welteria.android.services.subscription.SubscriptionOnServerValidator", SubscriptionProcessor.class, getClass().getClassLoader());
    }

    @Override
    public final SubscriptionProcessor get() {
        // Arguments must follow the constructor's parameter order. Calling get before attach
        // leaves these binding fields null.
        SubscriptionProcessor result = new SubscriptionProcessor(storeFactory.get(), context.get(), validator.get());
        return result;
    }

}
