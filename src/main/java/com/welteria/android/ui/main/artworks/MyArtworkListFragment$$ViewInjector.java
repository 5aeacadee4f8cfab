/*
 * Binds the artwork grid wrapper and the count label of a MyArtworkListFragment from its layout by
 * view id. reset clears both references.
 */
package com.welteria.android.ui.main.artworks;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.AdapterViewWrapper;

public class MyArtworkListFragment$$ViewInjector
{
  public static void inject(Finder finder, MyArtworkListFragment target, Object source)
  {
    // A missing id makes findRequiredView fail, naming the field given in the quoted text.
    target.artworkGridWrapper = ((AdapterViewWrapper)finder.findRequiredView(source, R.id.artwork_grid_wrapper, "field 'artworkGridWrapper'"));
    target.artworkCountView = ((TextView)finder.findRequiredView(source, R.id.artwork_count_view, "field 'artworkCountView'"));
  }

  public static void reset(MyArtworkListFragment target)
  {
    target.artworkGridWrapper = null;
    target.artworkCountView = null;
  }
}
