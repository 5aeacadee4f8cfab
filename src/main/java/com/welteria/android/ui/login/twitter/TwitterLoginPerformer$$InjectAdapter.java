/*
 * Builds TwitterLoginPerformer for Dagger's runtime graph through its constructor alone. attach
 * resolves bindings for the authenticator, fragment manager, activity and error handler. get asks
 * each binding for a value and passes the values to the constructor. The adapter implements only
 * Provider, so no field injection follows construction. attach must run before get.
 */
package com.welteria.android.ui.login.twitter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} implementation for {@link com.welteria.android.ui.login.twitter.TwitterLoginPerformer}.
 */
public final class TwitterLoginPerformer$$InjectAdapter extends Binding<com.welteria.android.ui.login.twitter.TwitterLoginPerformer> implements Provider<com.welteria.android.ui.login.twitter.TwitterLoginPerformer> {
  private Binding<com.welteria.android.core.auth.twitter.TwitterAuthenticator> authenticator;
  private Binding<android.support.v4.app.FragmentManager> fragmentManager;
  private Binding<android.support.v4.app.FragmentActivity> activity;
  private Binding<com.welteria.android.error.ErrorHandler> errorHandler;

  public TwitterLoginPerformer$$InjectAdapter() {
    // The false singleton flag means each get call builds a new performer.
    super("com.welteria.android.ui.login.twitter.TwitterLoginPerformer", "members/com.welteria.android.ui.login.twitter.TwitterLoginPerformer", false, com.welteria.android.ui.login.twitter.TwitterLoginPerformer.class);
  }

  /**
   * Used internally to link bindings/providers together at runtime
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    authenticator = (Binding<com.welteria.android.core.auth.twitter.TwitterAuthenticator>) linker.requestBinding("com.welteria.android.core.auth.twitter.TwitterAuthenticator", com.welteria.android.ui.login.twitter.TwitterLoginPerformer.class, getClass().getClassLoader());
    fragmentManager = (Binding<android.support.v4.app.FragmentManager>) linker.requestBinding("android.support.v4.app.FragmentManager", com.welteria.android.ui.login.twitter.TwitterLoginPerformer.class, getClass().getClassLoader());
    // Each key is looked up by class name, so the graph this adapter is linked into must provide a
    // FragmentActivity and a FragmentManager.
    activity = (Binding<android.support.v4.app.FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", com.welteria.android.ui.login.twitter.TwitterLoginPerformer.class, getClass().getClassLoader());
    errorHandler = (Binding<com.welteria.android.error.ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", com.welteria.android.ui.login.twitter.TwitterLoginPerformer.class, getClass().getClassLoader());
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<com.welteria.android.ui.login.twitter.TwitterLoginPerformer>}.
   */
  @Override
  public com.welteria.android.ui.login.twitter.TwitterLoginPerformer get() {
    // Argument order follows the constructor: authenticator, fragment manager, activity, error
    // handler.
    return new com.welteria.android.ui.login.twitter.TwitterLoginPerformer(authenticator.get(), fragmentManager.get(), activity.get(), errorHandler.get());
  }

}
