/*
 * Looks up the three child views of a ColorSeekView by id and stores them on its fields. A missing
 * id makes findRequiredView fail with the quoted field name. reset clears the same three fields,
 * and inject must run before the seek bar is configured.
 */
package com.welteria.android.ui.draw.view;

import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

@SuppressWarnings(value = "unchecked")
public class ColorSeekView$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ColorSeekView target, Object source) {
    target.colorSymbolView = (TextView) finder.findRequiredView(source, R.id.color_seek_color_symbol, "field 'colorSymbolView'");

    target.colorSeekView = (SeekBar) finder.findRequiredView(source, R.id.color_seek, "field 'colorSeekView'");

    target.colorSeekValueView = (TextView) finder.findRequiredView(source, R.id.color_seek_value, "field 'colorSeekValueView'");

  }

  public static void reset(ColorSeekView target) {
    target.colorSymbolView = null;
    target.colorSeekView = null;
    target.colorSeekValueView = null;
  }
}
