/*
 * Decides whether a tapped brush option becomes the selection by asking the dialog's pick listener
 * to validate its size.
 */
package com.welteria.android.ui.draw.view;

class BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer$CheckChangeListener implements BrushOptionView$OnCheckChangedListener {
    final BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer enforcer;

    BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer$CheckChangeListener(BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer enforcer) {
        this.enforcer = enforcer;
    }

    @Override
    public final void onCheckChanged(BrushOptionView brushOptionView) {
        // A vetoed tap, or any tap with no listener, re-selects the previous size. For example,
        // with 2 selected, a vetoed tap on 8 rechecks 2. Tapping the checked option also leaves it
        // checked.
        if (enforcer.dialogView.pickListener != null && enforcer.dialogView.pickListener.validateSize(brushOptionView.getSize())) {
            enforcer.select(brushOptionView.getSize());
        } else
            enforcer.select(enforcer.selectedSize);
    }
}
