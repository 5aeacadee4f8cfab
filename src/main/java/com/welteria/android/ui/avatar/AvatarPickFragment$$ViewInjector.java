/*
 * Finds the grid wrapper and the confirm button in a view source and stores them on an
 * AvatarPickFragment. It also wires the button's click to save the selection, and reset nulls both
 * fields again.
 */
package com.welteria.android.ui.avatar;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.common.AdapterViewWrapper;

public class AvatarPickFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AvatarPickFragment target, Object source) {
    target.gridWrapper = (AdapterViewWrapper) finder.findRequiredView(source, R.id.avatar_grid_wrapper, "field 'gridWrapper'");
    View view;
    // The description string only serves to name the target fields in the error that
    // findRequiredView raises when the id is absent.
    view = finder.findRequiredView(source, R.id.avatar_confirm_button, "field 'confirmButton' and method 'confirmAvatarSelectionClicked'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(new AvatarPickFragment$$ViewInjector$1(target));
  }

  public static void reset(AvatarPickFragment target) {
    target.gridWrapper = null;
    target.confirmButton = null;
  }
}
