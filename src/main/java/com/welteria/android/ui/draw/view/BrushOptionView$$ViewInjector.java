/*
 * Binds the four child views of a BrushOptionView to its package-private fields by resource id,
 * and clears them again. inject must run after the row's layout is inflated, because ButterKnife's
 * findRequiredView throws when an id is absent. reset nulls each field.
 */
package com.welteria.android.ui.draw.view;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class BrushOptionView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BrushOptionView target, Object source) {
        target.brushCheckBox = (CheckBox) finder.findRequiredView(source, R.id.brush_option_checkbox, "field 'brushCheckBox'");
        target.descriptionView = (TextView) finder.findRequiredView(source, R.id.brush_option_description, "field 'descriptionView'");
        target.sizeInfo = (TextView) finder.findRequiredView(source, R.id.brush_option_size_info, "field 'sizeInfo'");
        // The demo view stays a plain View because it only receives a background drawable.
        target.brushOptionDemo = finder.findRequiredView(source, R.id.brush_option_demo, "field 'brushOptionDemo'");
    }

    public static void reset(BrushOptionView target) {
        target.brushCheckBox = null;
        target.descriptionView = null;
        target.sizeInfo = null;
        target.brushOptionDemo = null;
    }
}
