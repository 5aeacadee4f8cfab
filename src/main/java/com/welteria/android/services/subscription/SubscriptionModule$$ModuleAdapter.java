/*
 * Describes SubscriptionModule to Dagger 1: it may inject the members of
 * SubscriptionProcessorService, includes LogErrorModule and has no static injections, and
 * newModule returns a new, empty SubscriptionModule on each call.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.error.LogErrorModule;

import dagger.internal.ModuleAdapter;

public final class SubscriptionModule$$ModuleAdapter extends ModuleAdapter {
  private static final String[] INJECTS = { "members/com.welteria.android.services.subscription.SubscriptionProcessorService" };

  private static final Class<?>[] STATIC_INJECTIONS = { };

  private static final Class<?>[] INCLUDES = {
    LogErrorModule.class
  };

  
  public SubscriptionModule$$ModuleAdapter() {
    super(SubscriptionModule.class, INJECTS, STATIC_INJECTIONS, false ,INCLUDES, true, false );
  }

    @Override
    public Object newModule() {
        return new SubscriptionModule();
    }

}
