/*
 * Binds the pager and tab strip views of a BrowseArtworksFragment from its inflated layout by view
 * id. inject fills both fields and reset nulls them.
 */
package com.welteria.android.ui.main.artworks;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.astuetz.PagerSlidingTabStrip;
import com.dapper.welteria.R;

public class BrowseArtworksFragment$$ViewInjector
{
  public static void inject(Finder finder, BrowseArtworksFragment target, Object source)
  {
    // findRequiredView fails with the quoted field name when the id is absent from source.
    target.pager = ((ViewPager)finder.findRequiredView(source, R.id.pager, "field 'pager'"));
    target.tabs = ((PagerSlidingTabStrip)finder.findRequiredView(source, R.id.tabs, "field 'tabs'"));
  }

  public static void reset(BrowseArtworksFragment target)
  {
    target.pager = null;
    target.tabs = null;
  }
}
