/*
 * Keeps the check marks of a group of brush options in step with one selected size. The
 * constructor finds each option by id, gives all of them one shared listener, and selects size 1.
 * select checks every option whose size matches and unchecks the rest.
 */
package com.welteria.android.ui.draw.view;

import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public class BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer {
    int selectedSize;
    final BrushSizePickerDialogView dialogView;

    private final List<BrushOptionView> options;

    BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer(BrushSizePickerDialogView dialogView, ViewGroup parent, int... optionIds) {
        this.dialogView = dialogView;
        this.options = new LinkedList<>();
        selectedSize = 1;

        BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer$CheckChangeListener listener = new BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer$CheckChangeListener(this);
        for (int id : optionIds) {
            // Each id must name a BrushOptionView under the parent, since the result is cast and
            // used without a null check.
            BrushOptionView optionView = (BrushOptionView) parent.findViewById(id);
            this.options.add(optionView);
            optionView.setOnCheckChangedListener(listener);
        }

        select(selectedSize);
    }

    public void select(int size) {
        selectedSize = size;

        // setChecked suppresses callbacks, so this loop never re-enters the listener.
        for (BrushOptionView bov : options)
            bov.setChecked(bov.getSize() == size);
    }
}
