/*
 * Supplies AppSubscriptionFlowHandler instances to the Dagger 1 object graph. The linker first
 * calls attach, which looks up one binding per constructor parameter by its type-name key. get
 * then asks each of those bindings for a value and passes the values to the constructor. attach
 * must therefore run before get, because until then every binding field is null. Each get call
 * builds a new handler.
 */
package com.welteria.android.services.subscription;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.welteria.android.core.subscriptions.PossibleSubscriptionsService;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * Binding that provides {@code AppSubscriptionFlowHandler} instances through its injectable constructor.
 */
public final class AppSubscriptionFlowHandler$$InjectAdapter extends Binding
    implements Provider {
  /**
   * One binding per constructor dependency; attach fills these and only get reads them.
   */
  private Binding<Context> contextBinding;
  private Binding<FragmentActivity> activityBinding;
  private Binding<Gson> gsonBinding;
  private Binding<ActivityLifecycleCallbacks$Notifier> notifierBinding;
  private Binding<ErrorHandler> errorHandlerBinding;
  private Binding<SubscriptionProcessor> processorBinding;
  private Binding<PossibleSubscriptionsService> subscriptionsServiceBinding;

  public AppSubscriptionFlowHandler$$InjectAdapter() {
    // The first key names the type this binding provides and the second, with its members/ prefix,
    // names the member-injection key; the handler class is passed as the object that requires the
    // binding.
    super("com.welteria.android.services.subscription.AppSubscriptionFlowHandler", "members/com.welteria.android.services.subscription.AppSubscriptionFlowHandler", false,
        AppSubscriptionFlowHandler.class);
  }

  @Override 
  @SuppressWarnings("unchecked") 
  public void attach(Linker linker) {
    // Keys are the fully qualified type names, with the $ kept in nested names such as
    // ActivityLifecycleCallbacks$Notifier; the handler class is given as the requester, and this
    // class's loader is used to find the types.
    contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    activityBinding = (Binding<FragmentActivity>) linker.requestBinding("android.support.v4.app.FragmentActivity", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    gsonBinding = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    notifierBinding = (Binding<ActivityLifecycleCallbacks$Notifier>) linker.requestBinding("com.welteria.android.ui.base.ActivityLifecycleCallbacks$Notifier", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    errorHandlerBinding = (Binding<ErrorHandler>) linker.requestBinding("com.welteria.android.error.ErrorHandler", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    processorBinding = (Binding<SubscriptionProcessor>) linker.requestBinding("com.welteria.android.services.subscription.SubscriptionProcessor", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
    subscriptionsServiceBinding = (Binding<PossibleSubscriptionsService>) linker.requestBinding("com.welteria.android.core.subscriptions.PossibleSubscriptionsService", AppSubscriptionFlowHandler.class, getClass().getClassLoader());
  }

  @Override
  public Object get() {
    // Values are read in the constructor's parameter order: context, activity, Gson, lifecycle
    // notifier, error handler, subscription processor, then the possible-subscriptions service;
    // swapping two of them would not compile, since their types differ.
    AppSubscriptionFlowHandler result = new AppSubscriptionFlowHandler(contextBinding.get(), activityBinding.get(), gsonBinding.get(), notifierBinding.get(), errorHandlerBinding.get(), processorBinding.get(), subscriptionsServiceBinding.get());
    return result;
  }

}
