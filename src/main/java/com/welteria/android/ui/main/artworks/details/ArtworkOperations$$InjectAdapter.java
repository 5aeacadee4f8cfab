/*
 * Builds ArtworkOperations objects for Dagger 1's object graph by looking up one binding for each
 * of its six constructor dependencies and passing their values to the constructor. The linker must
 * call attach before get, because get reads the fields that attach fills in.
 */
package com.welteria.android.ui.main.artworks.details;

import android.support.v4.app.FragmentActivity;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.common.request.RequestExecutor;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.ui.base.AutoSubscriptionHandler;
import com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ArtworkOperations$$InjectAdapter extends Binding<ArtworkOperations> implements Provider<ArtworkOperations> {
  private Binding<FragmentLifecycleCallbacks$Notifier> notifierBinding;
  private Binding<RequestExecutor> executorBinding;
  private Binding<BackendAPI> backendApiBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<AutoSubscriptionHandler> subscriptionHandlerBinding;
  private Binding<FragmentActivity> activityBinding;

  /**
   * Passes the provide key, the members-injection key, false for the singleton flag, and
   * ArtworkOperations.class as the type that requires each dependency.
   */
  public ArtworkOperations$$InjectAdapter() {
    super("com.welteria.android.ui.main.artworks.details.ArtworkOperations", "members/com.welteria.android.ui.main.artworks.details.ArtworkOperations", false, ArtworkOperations.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each dependency is looked up by the fully qualified name of its type. The class loader is
    // the one that loaded this adapter. Until this method runs, every binding field stays null.
    notifierBinding = (Binding<FragmentLifecycleCallbacks$Notifier>) linker.requestBinding("com.welteria.android.ui.base.FragmentLifecycleCallbacks$Notifier", ArtworkOperations.class, getClass().getClassLoader());
    executorBinding = (Binding<RequestExecutor>) linker.requestBinding("com.welteria.android.core.common.request.RequestExecutor", ArtworkOperations.class, getClass().getClassLoader());
    backendApiBinding = (Binding<BackendAPI>) linker.requestBinding("com.welteria.android.core.api.backend.BackendAPI", ArtworkOperations.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", ArtworkOperations.class, getClass().getClassLoader());
    subscriptionHandlerBinding = (Binding<AutoSubscriptionHandler>) linker.requestBinding("com.welteria.android.ui.base.AutoSubscriptionHandler", ArtworkOperations.class, getClass().getClassLoader());
    activityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", ArtworkOperations.class, getClass().getClassLoader());
  }

  @Override
  public ArtworkOperations get() {
    // Builds a new instance from whatever each binding supplies, in the same order as the
    // constructor's parameters. If attach has not run, the first binding is still null and this
    // throws.
    return new ArtworkOperations(notifierBinding.get(), executorBinding.get(), backendApiBinding.get(), errorHandlerBinding.get(), subscriptionHandlerBinding.get(), activityBinding.get());
  }

}
