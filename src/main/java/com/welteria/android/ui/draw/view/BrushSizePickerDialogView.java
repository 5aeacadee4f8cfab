/*
 * Layout root of the brush size picker. After inflation, it binds the cancel and accept clicks and
 * builds the enforcer over six option ids, starting with size 1. A caller sets a pick listener to
 * veto taps and to receive the accepted size or the cancellation.
 */
package com.welteria.android.ui.draw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class BrushSizePickerDialogView extends LinearLayout {

    BrushSizePickerDialogView$BrushSizePickListener pickListener;
    public BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer brushOptionsEnforcer;

    public BrushSizePickerDialogView(Context context) {
        super(context);
    }

    public BrushSizePickerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ButterKnife.inject(this);

        // Built here because the enforcer's constructor looks the rows up by id, so the children
        // must already exist. This view serves as both the dialog and the parent.
        brushOptionsEnforcer = new BrushSizePickerDialogView$MutuallyExclusiveBrushOptionsEnforcer(
                this,
                this,

                R.id.brush_option_very_small,
                R.id.brush_option_small,
                R.id.brush_option_medium,
                R.id.brush_option_large,
                R.id.brush_option_very_large,

                R.id.brush_option_massive);
    }

    public void setBrushSizePickListener(BrushSizePickerDialogView$BrushSizePickListener brushSizePickListener) {
        pickListener = brushSizePickListener;
    }
}
