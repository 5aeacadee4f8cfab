/*
 * Dialog fragment base that injects itself from its activity's graph on attach and binds views
 * while its view exists. Registered subscriptions run through a SubscriptionHandlerManager tied to
 * start and stop. Callers register either a subscriber, wrapped in SingleSubscriptionHandler, or a
 * running Subscription, which the manager can only cancel. The host must be a BaseActivity whose
 * onCreate has built objectGraph.
 */
package com.welteria.android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welteria.android.ui.FragmentScopedModule;
import com.welteria.android.ui.rx.SingleSubscriptionHandler;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.ui.rx.SubscriptionHandlerManager;

import rx.Subscription;

/**
 * Fragment that automatically handles {@link rx.Subscription} creation
 * and unsubscription through {@link SingleSubscriptionHandler}.
 */
public class BaseDialogFragment extends NotifyingDialogFragment
  implements AutoSubscriptionHandler {
  private final SubscriptionHandlerManager subscriptionManager = new SubscriptionHandlerManager();

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // BaseActivity.from throws IllegalStateException if the host is not a BaseActivity.
    BaseActivity.from(activity).objectGraph
        .plus(new FragmentScopedModule(notifier, this, this))
        .inject(this);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // subscribeAll runs here and again in onStart, so on first display each handler's subscribe is
    // called twice in a row.
    subscriptionManager.subscribeAll();
  }

  @Override public void onStart() {
    super.onStart();
    subscriptionManager.subscribeAll();
  }

  @Override public void onStop() {
    super.onStop();
    // Cancels everything. A Subscription registered through subscribe(Subscription) stays
    // cancelled on the next start.
    subscriptionManager.unsubscribeAll();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Drops view references once the view is destroyed.
    ButterKnife.reset(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    subscriptionManager.unsubscribeAll();
  }

  @Override public final void subscribe(SingleSubscriptionHandler$Subscriber subscriber) {
    subscriptionManager.register(new SingleSubscriptionHandler(subscriber));
  }

  @Override public final void subscribe(final Subscription subscription) {
    // Wraps the running subscription so onStop and onDestroy can cancel it.
    subscriptionManager.register(new BaseDialogFragment$1(this, subscription));
  }
}
