/*
 * Binds ActivityTitleRenderer to the action bar's custom title layout. inject looks up the title,
 * subtitle and large title views by id. reset nulls all three, so the renderer's setters stop
 * touching them.
 */
package com.welteria.android.ui.base;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class ActivityTitleRenderer$$ViewInjector {
  public static void inject(Finder finder, final ActivityTitleRenderer target, Object source) {
    // findRequiredView fails when an id is absent, so the bound layout must contain all three
    // views.
    target.titleView = (TextView) finder.findRequiredView(source, R.id.title_view, "field 'titleView'");
    target.subtitleView = (TextView) finder.findRequiredView(source, R.id.subtitle_view, "field 'subtitleView'");
    target.titleViewHuge = (TextView) finder.findRequiredView(source, R.id.title_view_huge, "field 'titleViewHuge'");
  }

  public static void reset(ActivityTitleRenderer target) {
    target.titleView = null;
    target.subtitleView = null;
    target.titleViewHuge = null;
  }
}
