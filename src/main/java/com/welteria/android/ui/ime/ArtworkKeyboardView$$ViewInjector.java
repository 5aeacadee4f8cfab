/*
 * Binds the keyboard layout's child views to ArtworkKeyboardView's fields and routes the browse
 * and create buttons to its handler methods; reset clears those view references again.
 */
package com.welteria.android.ui.ime;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class ArtworkKeyboardView$$ViewInjector {
  /**
   * Every lookup is required, so Butter Knife fails with the quoted field or method description if
   * the id is absent from source; target is final so the anonymous listeners can call it.
   */
  public static void inject(Finder finder, final ArtworkKeyboardView target, Object source) {
    target.keyBackspace = finder.findRequiredView(source, R.id.keyboard_backspace, "field 'keyBackspace'");
    target.showKeyboard = finder.findRequiredView(source, R.id.keyboard_abc, "field 'showKeyboard'");
    target.showKeyboard1 = finder.findRequiredView(source, R.id.keyboard_abc1, "field 'showKeyboard1'");
    target.keySpace = finder.findRequiredView(source, R.id.keyboard_space, "field 'keySpace'");
    target.pager = (ViewPager) finder.findRequiredView(source, R.id.emoticon_pager, "field 'pager'");
    finder.findRequiredView(source, R.id.keyboard_browse_button, "method 'onBrowseButtonClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onBrowseButtonClicked();
        }
      });
    finder.findRequiredView(source, R.id.keyboard_create_button, "method 'onCreateButtonClicked'").setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onCreateButtonClicked();
        }
      });
  }

  /**
   * Only the five fields are nulled; the click listeners set by inject stay on their views.
   */
  public static void reset(ArtworkKeyboardView target) {
    target.keyBackspace = null;
    target.showKeyboard = null;
    target.showKeyboard1 = null;
    target.keySpace = null;
    target.pager = null;
  }
}
