/*
 * Dagger binding for the singleton TwitterAuthenticator: attach requests one binding for each of
 * its six dependencies from the linker, and get builds the authenticator from their current
 * values, so attach must run before get.
 */
package com.welteria.android.core.auth.twitter;

import android.content.Context;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A {@code Binding<TwitterAuthenticator>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the injectable constructor {@link TwitterAuthenticator#TwitterAuthenticator}.
 * </ul>
 * @see TwitterAuthenticator
 */
public final class TwitterAuthenticator$$InjectAdapter extends Binding<TwitterAuthenticator> implements Provider<TwitterAuthenticator> {
  /**
   * Each field is null until attach assigns it.
   */
  private Binding<BackendAPI> backendApiBinding;
  private Binding<UserAccountService> accountServiceBinding;
  private Binding<UserProfileUpdateStatusHandler> profileStatusHandlerBinding;
  private Binding<TwitterAccessTokenRequestExecutor> tokenRequestExecutorBinding;
  private Binding<TwitterAuthDataStore> authDataStoreBinding;
  private Binding<Context> contextBinding;

  public TwitterAuthenticator$$InjectAdapter() {
    // The true flag marks the binding as singleton, matching the @Singleton annotation on
    // TwitterAuthenticator.
    super("com.welteria.android.core.auth.twitter.TwitterAuthenticator", "members/com.welteria.android.core.auth.twitter.TwitterAuthenticator", true, TwitterAuthenticator.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each request uses the fully qualified type name as its key and records TwitterAuthenticator
    // as the class that needs it.
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", TwitterAuthenticator.class, getClass().getClassLoader());
    accountServiceBinding = (Binding<UserAccountService>) linker.requestBinding("com.welteria.android.core.registration.UserAccountService", TwitterAuthenticator.class, getClass().getClassLoader());
    profileStatusHandlerBinding = (Binding<UserProfileUpdateStatusHandler>) linker.requestBinding("com.welteria.android.core.registration.UserProfileUpdateStatusHandler", TwitterAuthenticator.class, getClass().getClassLoader());
    tokenRequestExecutorBinding = (Binding<TwitterAccessTokenRequestExecutor>) linker.requestBinding("com.welteria.android.core.auth.twitter.TwitterAccessTokenRequestExecutor", TwitterAuthenticator.class, getClass().getClassLoader());
    authDataStoreBinding = (Binding<TwitterAuthDataStore>) linker.requestBinding("com.welteria.android.core.api.twitter.TwitterAuthDataStore", TwitterAuthenticator.class, getClass().getClassLoader());
    // Context is requested by its plain type name, so the linker must hold a binding under exactly
    // that key.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", TwitterAuthenticator.class, getClass().getClassLoader());
  }

  @Override
  public TwitterAuthenticator get() {
    // Arguments follow the constructor's parameter order; swapping two of the same type here would
    // not be caught by the compiler.
    return new TwitterAuthenticator(backendApiBinding.get(), accountServiceBinding.get(), profileStatusHandlerBinding.get(), tokenRequestExecutorBinding.get(), authDataStoreBinding.get(), contextBinding.get());
  }
}
