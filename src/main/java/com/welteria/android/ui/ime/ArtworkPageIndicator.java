/*
 * Keeps a set of checkable indicator views in step with a ViewPager: only the indicator whose
 * index equals the selected page is checked, and clicking an indicator selects its page. Page
 * changes reach it only through onPageSelected, so it must also be registered as the pager's
 * listener.
 */
package com.welteria.android.ui.ime;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Checkable;

public class ArtworkPageIndicator implements ViewPager.OnPageChangeListener {

  private final Checkable[] indicators;

  public ArtworkPageIndicator(Checkable[] indicators, ViewPager viewPager) {
    this.indicators = indicators;
    setCheckedIndex(viewPager.getCurrentItem());
    for (int i = 0; i < this.indicators.length; i++) {
      final int index = i;
      ((View) this.indicators[i]).setOnClickListener(v -> {
        viewPager.setCurrentItem(index);
      });
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
  @Override
  public final void onPageSelected(int position) {
    setCheckedIndex(position);
  }
  @Override
  public final void onPageScrollStateChanged(int state) { }

  /**
   * A position outside 0..length-1 leaves every indicator unchecked.
   */
  private void setCheckedIndex(int position) {
    for (int i = 0; i < indicators.length; i++) {
      indicators[i].setChecked(i == position);
    }
  }

}
