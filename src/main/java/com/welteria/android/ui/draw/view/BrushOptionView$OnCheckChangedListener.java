/*
 * Receives the BrushOptionView whose check box changed, not the new state.
 */
package com.welteria.android.ui.draw.view;

public interface BrushOptionView$OnCheckChangedListener {
    void onCheckChanged(BrushOptionView brushOptionView);
}
