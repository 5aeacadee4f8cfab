/*
 * Dagger binding for the intent service, which is injected through fields rather than its
 * constructor. attach must run first to resolve the processor and error-handler bindings.
 * injectMembers then copies a value from each binding into the service's package-private fields.
 * get combines no-argument construction with that same step. The service's onCreate injects an
 * instance it already has, which uses the members-injection path.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.error.ErrorHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that creates a {@code SubscriptionProcessorService} and injects its members.
 */
public final  class SubscriptionProcessorService$$InjectAdapter extends Binding<SubscriptionProcessorService> implements MembersInjector<SubscriptionProcessorService>, Provider<SubscriptionProcessorService> {
    private Binding<SubscriptionProcessor> processor;
    private Binding<ErrorHandler> errorHandler;

    public SubscriptionProcessorService$$InjectAdapter() {
        // Both keys name the same class; the false flag leaves the binding unscoped.
        super("com.welteria.android.services.subscription.SubscriptionProcessorService", "members/com.welteria.android.services.subscription.SubscriptionProcessorService", false, SubscriptionProcessorService.class);
    }

    @Override
    public final void attach(Linker linker) {
        processor = (Binding<SubscriptionProcessor>) linker.requestBinding("com.welteria.android.services.subscription.SubscriptionProcessor", SubscriptionProcessorService.class, getClass().getClassLoader());
        errorHandler = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", SubscriptionProcessorService.class, getClass().getClassLoader());
    }

    @Override
    public final SubscriptionProcessorService get() {
        SubscriptionProcessorService result = new SubscriptionProcessorService();
        injectMembers(result);
        return result;
    }

    @Override
    public final void injectMembers(SubscriptionProcessorService object) {
        // Fields are assigned directly, which requires them to be non-private. They are set in
        // order: processor, then errorHandler.
        object.processor = processor.get();
        object.errorHandler = errorHandler.get();
    }

}
