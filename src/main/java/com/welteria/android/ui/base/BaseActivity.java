/*
 * Base activity that builds a per-activity object graph and injects itself. It binds the
 * action-bar title renderer, ties one subscription handler to the resume/pause cycle and relays
 * lifecycle events to registered callbacks. onCreate must run first: it extends the application
 * graph with an activity-scoped module plus any module from getModule. Fragments later extend
 * objectGraph again. Subclasses customize behavior by overriding getModule and createSubscription.
 */
package com.welteria.android.ui.base;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.WelteRiaApp;
import com.welteria.android.ui.ActivityScopedModule;
import com.welteria.android.ui.rx.SingleSubscriptionHandler;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.ui.rx.SubscriptionHandlerManager;

import dagger.ObjectGraph;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Base activity with injection and auto-subscription handling.
 */
@SuppressLint("Registered")
public class BaseActivity extends FragmentActivity
  implements SingleSubscriptionHandler$Subscriber {
  @Inject ActivityTitleRenderer titleRenderer;

  /**
   * Null until onCreate; fragments read this field directly to build their own graphs.
   */
  ObjectGraph objectGraph;
  /**
   * Handler around this activity as subscriber; registered in onCreate and driven by
   * subscriptionManager on resume, pause and destroy.
   */
  private final SingleSubscriptionHandler subscriptionHandler = new SingleSubscriptionHandler(this);
  public final SubscriptionHandlerManager subscriptionManager = new SubscriptionHandlerManager();
  /**
   * Given to ActivityScopedModule together with the activity, and fed each lifecycle event by the
   * overrides below.
   */
  private ActivityLifecycleCallbacks$NotifierImpl lifecycleCallbacks
      = new ActivityLifecycleCallbacks$NotifierImpl();

  /**
   * Casts a context to BaseActivity. A context of any other type raises IllegalStateException
   * instead of ClassCastException. A null context passes the cast and is returned as null.
   */
  public static BaseActivity from(Context context) {
    try {
      return (BaseActivity)context;
    } catch (ClassCastException e) {
      throw new IllegalStateException("Context is not derived from BaseActivity.");
    }
  }

  @Override public void setTitle(CharSequence title) {
    // Does not call the framework's setTitle; text appears only once the renderer's views are
    // bound.
    titleRenderer.setTitle(title);
  }

  @Override public void setTitle(int titleId) {
    titleRenderer.setTitle(getString(titleId));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Built before super.onCreate so that fragments restored during super.onCreate can already
    // reach objectGraph through BaseActivity.from in their onAttach.
    objectGraph = WelteRiaApp.get(this).graph().plus(new ActivityScopedModule(this, lifecycleCallbacks));
    Object module = getModule();
    if (module != null) {
      objectGraph = objectGraph.plus(module);
    }
    // Fills titleRenderer, which the action-bar step below needs.
    objectGraph.inject(this);

    super.onCreate(savedInstanceState);
    subscriptionManager.register(subscriptionHandler);

    // bind title
    ActionBar actionBar = titleRenderer.activity.getActionBar();
    // Without an action bar the title views stay unbound, and setTitle and setSubtitle do nothing.
    if (actionBar != null) {
      actionBar.setDisplayShowCustomEnabled(true);
      actionBar.setCustomView(R.layout.view_action_bar_title);
      ButterKnife.inject(titleRenderer, actionBar.getCustomView());
    }

    // Listeners hear onCreate last, after injection, subscription registration and title binding.
    lifecycleCallbacks.onCreate(this, savedInstanceState);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    lifecycleCallbacks.onSaveInstanceState(this, outState);
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleCallbacks.onStart(this);
  }

  @Override public void onResume() {
    super.onResume();
    // Subscriptions run from resume to pause, so the managed work stops whenever the activity
    // leaves the foreground.
    subscriptionManager.subscribeAll();
    lifecycleCallbacks.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    subscriptionManager.unsubscribeAll();
    lifecycleCallbacks.onPause(this);
  }

  @Override public void onStop() {
    super.onStop();
    lifecycleCallbacks.onStop(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    subscriptionManager.unsubscribeAll();
    lifecycleCallbacks.onDestroy(this);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    lifecycleCallbacks.onActivityResult(requestCode, resultCode, data);
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean hasMenuItems = super.onCreateOptionsMenu(menu);
    // Listeners are asked even when super already produced items; the result is true if either
    // side has items.
    return lifecycleCallbacks.onCreateOptionsMenu(this, menu) || hasMenuItems;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = super.onOptionsItemSelected(item);
    return lifecycleCallbacks.onOptionsItemSelected(this, item)
        || handled;
  }

  /**
   * Override to add one extra module to this activity's graph; null adds none.
   */
  public Object getModule() {
    return null;
  }

  /**
   * Valid only after onCreate; before that objectGraph is null and this throws
   * NullPointerException.
   */
  public final void inject(Object target) {
    objectGraph.inject(target);
  }

  /**
   * The base activity supplies no subscription; subclasses override this to give
   * subscriptionHandler one.
   */
  @Override public Subscription createSubscription() {
    return null;
  }
}
