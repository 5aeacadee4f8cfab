/*
 * Forwards check box changes to the owning BrushOptionView's listener, passing the row itself
 * rather than the new checked state.
 */
package com.welteria.android.ui.draw.view;

import android.widget.CompoundButton;

/**
 * Forwards check box changes to the option view's listener.
 */
class BrushOptionView$CheckBoxCheckedChangedListener implements CompoundButton.OnCheckedChangeListener {
    final BrushOptionView view;

    BrushOptionView$CheckBoxCheckedChangedListener(BrushOptionView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The field is read on every change, so a listener set after construction is still
        // reached.
        if (view.checkChangedListener != null)
            view.checkChangedListener.onCheckChanged(view);
    }
}
