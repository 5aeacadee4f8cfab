/*
 * No-op implementation of ActivityLifecycleCallbacks. Every lifecycle hook does nothing, and both
 * menu hooks return false, meaning no menu items added and nothing handled. Only onActivityResult
 * and onOptionsItemSelected are not final, so a subclass can override just those two.
 */
package com.welteria.android.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;

public class ActivityLifecycleCallbacks$ActivityLifecycleCallbackAdapter implements ActivityLifecycleCallbacks {
  @Override public final void onCreate(FragmentActivity fragmentActivity, Bundle bundle) {
  }

  @Override public final void onStart(FragmentActivity fragmentActivity) {
  }

  @Override public final void onResume(FragmentActivity fragmentActivity) {
  }

  @Override public final void onPause(FragmentActivity fragmentActivity) {
  }

  @Override public final void onStop(FragmentActivity fragmentActivity) {
  }

  @Override public final void onSaveInstanceState(FragmentActivity fragmentActivity, Bundle bundle) {
  }

  @Override public final void onDestroy(FragmentActivity fragmentActivity) {
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  /**
   * Final and returning false, so a subclass of this adapter cannot add options menu items through
   * it.
   */
  @Override public final boolean onCreateOptionsMenu(FragmentActivity fragmentActivity, Menu menu) {
    return false;
  }

  @Override public boolean onOptionsItemSelected(FragmentActivity fragmentActivity, MenuItem menuItem) {
    return false;
  }
}
