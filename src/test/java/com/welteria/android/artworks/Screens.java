/*
 * Helpers that drive Robolectric's main looper and read the artwork screens for the artwork tests.
 * await is the base: it steps the looper a frame at a time until a condition holds. settle waits
 * on the clock with await, and dragUp ends in settle so the loading a scroll triggers has landed.
 * The other helpers read grid adapters, tap drawer items and find the visible browse tab.
 */
package com.welteria.android.artworks;

import static org.junit.Assert.fail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Reading the artwork screens as they lay out. */
final class Screens {
  private Screens() {
  }

  /**
   * Runs the main looper, its clock moving a frame at a time so that views lay out, until the
   * condition holds (ten seconds at most).
   */
  static void await(String what, Callable<Boolean> condition) throws Exception {
    // The deadline is ten seconds of wall-clock time. A condition that is true on the first check
    // returns after one idle step.
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      if (System.currentTimeMillis() > end) {
        fail("Timed out waiting: " + what);
      }
      // Looper time moves 16 ms per step while real time sleeps 10 ms, so posted delays run and
      // background threads get a chance to answer.
      ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
      Thread.sleep(10);
    }
    // What the background work posted along with the awaited change
    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
  }

  /** A finger dragged from the bottom of the view to its top, as one scrolls a list on. */
  static void dragUp(View view) throws Exception {
    long start = SystemClock.uptimeMillis();
    float x = view.getWidth() / 2f;
    // The finger moves from 5 px above the bottom to y = 5 in ten moves 20 ms apart. For a view
    // 800 px high it starts at 795 and moves 79 px per step.
    float bottom = view.getHeight() - 5;
    view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, bottom, 0));
    for (int i = 1; i <= 10; i++) {
      view.dispatchTouchEvent(MotionEvent.obtain(start, start + 20 * i, MotionEvent.ACTION_MOVE, x,
          bottom - (bottom - 5) * i / 10, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, 5, 0));
    settle();
  }

  /** Lets the screen settle: background answers and layout (about half a second). */
  static void settle() throws Exception {
    long end = System.currentTimeMillis() + 500;
    // await keeps running for half a second of wall time, stepping the looper all the while.
    await("settled", () -> System.currentTimeMillis() > end);
  }

  /** The artworks a grid's adapter holds, without the loading footer. */
  static List<ArtworkInfo> artworks(AdapterView<?> grid) {
    List<ArtworkInfo> items = new ArrayList<ArtworkInfo>();
    Adapter adapter = grid.getAdapter();
    // A grid without an adapter yields an empty list. Items that are not ArtworkInfo, such as a
    // footer, are skipped.
    for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
      if (adapter.getItem(i) instanceof ArtworkInfo) {
        items.add((ArtworkInfo) adapter.getItem(i));
      }
    }
    return items;
  }

  static List<Long> ids(List<ArtworkInfo> artworks) {
    List<Long> ids = new ArrayList<Long>();
    for (ArtworkInfo artwork : artworks) {
      ids.add(artwork.id);
    }
    return ids;
  }

  /** Opens the main screen's drawer with the home button and taps the item with this text. */
  static void chooseInMenu(FragmentActivity main, int item) {
    Shadows.shadowOf(main).clickMenuItem(android.R.id.home);
    ListView menu = (ListView) main.findViewById(R.id.menu_list);
    for (int position = 0; position < menu.getAdapter().getCount(); position++) {
      // Rows are built from the adapter rather than read from the list's children, so items not
      // yet laid out still count. Only TextView rows are compared.
      View row = menu.getAdapter().getView(position, null, menu);
      if (row instanceof TextView && ((TextView) row).getText().toString().equals(main.getString(item))) {
        menu.performItemClick(row, position, position);
        return;
      }
    }
    throw new AssertionError("not in the menu: " + main.getString(item));
  }

  /** The tab the browse pager shows (Popular, Friends or Search). */
  static Fragment visibleTab(FragmentActivity activity) {
    for (Fragment browse : activity.getSupportFragmentManager().getFragments()) {
      // The browse host is the fragment whose view holds the pager. Fragment lists can contain
      // null entries, which are skipped.
      if (browse != null && browse.getView() != null && browse.getView().findViewById(R.id.pager) != null) {
        for (Fragment tab : browse.getChildFragmentManager().getFragments()) {
          // The pager's current page is the child with the user-visible hint set and a view.
          if (tab != null && tab.getUserVisibleHint() && tab.getView() != null) {
            return tab;
          }
        }
      }
    }
    throw new AssertionError("no browse tab shown");
  }
}
