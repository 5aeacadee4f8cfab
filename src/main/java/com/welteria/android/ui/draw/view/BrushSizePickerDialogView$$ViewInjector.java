/*
 * Wires the picker's cancel and accept buttons to the view's pick listener. No view fields are
 * stored, so reset has nothing to clear. Accept reports the enforcer's selected size, and both
 * handlers do nothing while no listener is set.
 */
package com.welteria.android.ui.draw.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class BrushSizePickerDialogView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BrushSizePickerDialogView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.brush_size_cancel, "method 'onCancelClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View p0) {
                if (target.pickListener != null)
                    target.pickListener.onCancelled();
            }
        });
        view = finder.findRequiredView(source, R.id.brush_size_accept, "method 'onBrushSizeAcceptClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // selectedSize is read at click time, so it reflects the last select call; that is
                // 1 if the user never changed it.
                if (target.pickListener != null)
                    target.pickListener.onSizeAccepted(target.brushOptionsEnforcer.selectedSize);
            }
        });
    }

    public static void reset(BrushSizePickerDialogView target) {
    }
}
