/*
 * Fan-out registry for activity lifecycle callbacks. Listeners are added and removed through the
 * Notifier methods. Each lifecycle call that arrives is forwarded to every registered listener in
 * registration order. BaseActivity holds one instance and calls it after its own superclass
 * handling, so listeners see each event last. The two menu hooks combine the listeners' answers
 * with OR, but still call every listener.
 */
package com.welteria.android.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.LinkedList;
import java.util.List;

public class ActivityLifecycleCallbacks$NotifierImpl implements ActivityLifecycleCallbacks,
    ActivityLifecycleCallbacks$Notifier
{
  /**
   * A LinkedList in insertion order. Adding the same listener twice makes it called twice per
   * event. Adding or removing listeners from inside a dispatch loop can make the for-each iterator
   * throw ConcurrentModificationException.
   */
  private final List<ActivityLifecycleCallbacks> callbacks = new LinkedList<ActivityLifecycleCallbacks>();

  @Override public final void addCallback(ActivityLifecycleCallbacks callbacks) {
    this.callbacks.add(callbacks);
  }

  @Override public final void removeCallback(ActivityLifecycleCallbacks callbacks) {
    // Removes the first matching occurrence only; removing a listener that was never added changes
    // nothing.
    this.callbacks.remove(callbacks);
  }

  @Override public final void onCreate(FragmentActivity activity, Bundle savedInstanceState) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onCreate(activity, savedInstanceState);
    }
  }

  @Override public final void onStart(FragmentActivity activity) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onStart(activity);
    }
  }

  @Override public final void onResume(FragmentActivity activity) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onResume(activity);
    }
  }

  @Override public final void onPause(FragmentActivity activity) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onPause(activity);
    }
  }

  @Override public final void onStop(FragmentActivity activity) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onStop(activity);
    }
  }

  @Override public final void onSaveInstanceState(FragmentActivity activity, Bundle outState) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onSaveInstanceState(activity, outState);
    }
  }

  @Override public final void onDestroy(FragmentActivity activity) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onDestroy(activity);
    }
  }

  @Override public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      callbacks.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override public final boolean onCreateOptionsMenu(FragmentActivity activity, Menu menu) {
    boolean hasMenu = false;
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      // The listener is called before the OR, so every listener still adds its items after one has
      // returned true. For example, answers false, true, false give true, with all three called.
      hasMenu = callbacks.onCreateOptionsMenu(activity, menu) || hasMenu;
    }
    return hasMenu;
  }

  @Override public final boolean onOptionsItemSelected(FragmentActivity activity, MenuItem item) {
    boolean handled = false;
    for (ActivityLifecycleCallbacks callbacks : this.callbacks) {
      // Same ordering as the menu hook: every listener sees the selected item, so more than one
      // may act on a single selection.
      handled = callbacks.onOptionsItemSelected(activity, item) || handled;
    }
    return handled;
  }
}
