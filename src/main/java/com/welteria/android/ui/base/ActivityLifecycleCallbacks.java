/*
 * Contract for objects that follow a FragmentActivity's lifecycle, result delivery and options
 * menu without subclassing it. The boolean menu hooks report whether menu items were added or the
 * selected item was handled.
 */
package com.welteria.android.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Callbacks for certain lifecycle operations of a {@link FragmentActivity}.
 */
public interface ActivityLifecycleCallbacks {
  void onCreate(FragmentActivity activity, Bundle savedInstanceState);
  void onStart(FragmentActivity activity);
  void onResume(FragmentActivity activity);
  void onPause(FragmentActivity activity);
  void onStop(FragmentActivity activity);
  void onSaveInstanceState(FragmentActivity activity, Bundle outState);
  void onDestroy(FragmentActivity activity);
  /**
   * The only hook with no activity parameter, so an implementor that needs the activity must keep
   * its own reference.
   */
  void onActivityResult(int requestCode, int resultCode, Intent data);
  boolean onCreateOptionsMenu(FragmentActivity activity, Menu menu);
  boolean onOptionsItemSelected(FragmentActivity activity, MenuItem item);
}
