/*
 * Base fragment that extends its activity's graph with a fragment-scoped module and any modules
 * from getModules, then injects itself on attach. It binds views and an errors presenter when its
 * view is created. Subscriptions run through a SubscriptionHandlerManager between start and stop.
 * The fragment is itself a subscriber whose handler is registered in onCreate. errorHandler and
 * logOnErrorAndToastAction build Rx error callbacks that drop errors once the fragment is no
 * longer added.
 */
package com.welteria.android.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.welteria.android.error.ChainErrorHandler;
import com.welteria.android.error.ErrorHandler;
import com.welteria.android.error.FieldErrorsPresenter;
import com.welteria.android.error.strategies.BackendErrorHandleStrategy;
import com.welteria.android.error.strategies.LogoutOnUnauthorizedErrorHandleStrategy;
import com.welteria.android.error.strategies.UnknownErrorHandlerStrategy;
import com.welteria.android.ui.FragmentScopedModule;
import com.welteria.android.ui.error.presenters.ErrorMessageToastPresenter;
import com.welteria.android.ui.rx.SingleSubscriptionHandler;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.ui.rx.SubscriptionHandlerManager;

import dagger.ObjectGraph;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Fragment that automatically handles {@link rx.Subscription} creation
 * and unsubscription through {@link SingleSubscriptionHandler}.
 *
 * Also binds to errors presenter.
 */
public class BaseFragment extends NotifyingFragment
  implements AutoSubscriptionHandler,
      SingleSubscriptionHandler$Subscriber
{
  /**
   * Filled in onAttach; bound to a presenter in onViewCreated and used by handleErrorIfAdded.
   */
  @Inject ErrorHandler errorHandler;
  /**
   * Reused as the first strategy of the toast error chain.
   */
  @Inject LogoutOnUnauthorizedErrorHandleStrategy logoutOnUnauthorized;
  public final SubscriptionHandlerManager subscriptionManager = new SubscriptionHandlerManager();
  private final SingleSubscriptionHandler subscriptionHandler = new SingleSubscriptionHandler(this);

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Needs the activity's onCreate to have built objectGraph; a host that is not a BaseActivity
    // throws IllegalStateException.
    ObjectGraph objectGraph = BaseActivity.from(activity)
        .objectGraph
        .plus(new FragmentScopedModule(notifier, this, this));
    // Override getModules to add fragment-specific modules; null adds none.
    Object [] modules = getModules();
    if (modules != null) {
      objectGraph = objectGraph.plus(modules);
    }

    objectGraph.inject(this);
  }

  public Object[] getModules() {
    return null;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registered here, so the first subscribeAll in onActivityCreated already includes it.
    subscriptionManager.register(subscriptionHandler);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.inject(this, view);
    // Binds the result of getErrorsPresenter, which is null unless a subclass overrides it, each
    // time a view is created.
    errorHandler.bindPresenter(getErrorsPresenter());
  }

  public FieldErrorsPresenter getErrorsPresenter() {
    return null;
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
    // Cancels everything. Wrapped Subscriptions stay cancelled on the next start; only
    // subscriber-based handlers can be resubscribed.
    subscriptionManager.unsubscribeAll();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    subscriptionManager.unsubscribeAll();
  }

  @Override public final void subscribe(SingleSubscriptionHandler$Subscriber subscriber) {
    subscriptionManager.register(new SingleSubscriptionHandler(subscriber));
  }

  @Override public Subscription createSubscription() {
    return null;
  }

  @Override public final void subscribe(final Subscription subscription) {
    // Wraps the running subscription so onStop and onDestroy can cancel it.
    subscriptionManager.register(new BaseFragment$1(this, subscription));
  }

  /**
   * The fragment's error handler: hands errors to the injected ErrorHandler while the fragment is
   * added.
   */
  protected final Action1<Throwable> errorHandler() {
    // Each call returns a new action bound to this fragment.
    return BaseFragment$$Lambda$1.create(this);
  }

  /**
   * Logs the error and shows it in a toast, worded as the error handler words it, field errors
   * included; an unauthorized error signs the user out, as errorHandler() does.
   */
  protected final Action1<Throwable> logOnErrorAndToastAction() {
    // Uses the activity current at call time, so this should be called while attached.
    ErrorMessageToastPresenter toast = new ErrorMessageToastPresenter(getActivity());
    // Strategies are handed to ChainErrorHandler in this order: logout on unauthorized, backend
    // errors, then unknown errors, the latter two shown through the same toast.
    final ErrorHandler toastHandler = new ChainErrorHandler(logoutOnUnauthorized,
        new BackendErrorHandleStrategy(toast), new UnknownErrorHandlerStrategy(toast));
    toastHandler.bindPresenter(toast);
    return new Action1<Throwable>() {
      @Override public void call(Throwable error) {
        // Errors arriving after the fragment is removed are dropped.
        if (isAdded()) {
          toastHandler.handleError(error);
        }
      }
    };
  }

  // Passes the error on only while the fragment is attached.
  static void handleErrorIfAdded(BaseFragment fragment, Throwable error) {
    // When the fragment is not added, the error is dropped without any handling.
    if (fragment.isAdded()) {
      fragment.errorHandler.handleError(error);
    }
  }
}
