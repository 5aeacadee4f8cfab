/*
 * Binds DrawFragment's views and click handlers from an inflated layout. inject looks up each view
 * by id through a ButterKnife Finder, stores three of them in the fragment's fields and routes
 * clicks on four of them to fragment methods. reset clears those three fields again. Each lookup
 * passes a description naming the field or method that needs the view, which the Finder reports
 * when the id is missing.
 */
package com.welteria.android.ui.draw;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.ui.draw.view.DrawView;

public class DrawFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DrawFragment target, Object source) {
        View view;
        //region Android Views
        view = finder.findRequiredView(source, R.id.draw_view, "field 'drawView'");
        target.drawView = (DrawView) view;
        view = finder.findRequiredView(source, R.id.draw_toolbar_preview_view, "field 'previewView'");
        target.previewView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.draw_toolbar_button_color, "field 'selectColorButton' and method 'onPickColorClicked'");
        target.selectColorButton = (Button) view;
        // The button is both stored in a field and given a listener; target is final so the
        // anonymous listener can capture it, and the clicked view is passed on unchanged.
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                target.onPickColorClicked(v);
            }
        });
        //endregion
        //region Android Views' methods
        finder.<View>findRequiredView(source, R.id.draw_toolbar_button_undo, "method 'onUndoClicked'")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        target.onUndoClicked(view);
                    }
                });

        // These three views are only wired to click methods and are not stored in fields, so reset
        // has nothing to clear for them.
        finder.<View>findRequiredView(source, R.id.draw_toolbar_button_select_brush_size, "method 'onSelectBrushSizeClicked'")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onSelectBrushSizeClicked(v);
                    }
                });

        finder.<View>findRequiredView(source, R.id.draw_toolbar_add_photo, "method 'onAddPhotoClicked'")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.onAddPhotoClicked(v);
                    }
                });
        //endregion
    }

    public static void reset(DrawFragment target) {
        // Only the fields assigned in inject are nulled; the click listeners set on the views are
        // not removed here.
        target.drawView = null;
        target.previewView = null;
        target.selectColorButton = null;
    }
}
