/*
 * Picker callbacks for accepting a size, cancelling, and vetoing each newly checked size.
 */
package com.welteria.android.ui.draw.view;

public interface BrushSizePickerDialogView$BrushSizePickListener {
    void onSizeAccepted(int size);

    void onCancelled();

    boolean validateSize(int newSize);
}
