/*
 * Binds the save dialog's views from its inflated layout: inject looks up the preview, title, tags
 * and private checkbox by id and wires the save and cancel buttons to click handlers, while reset
 * clears the four view fields. findRequiredView fails if an id is absent, and the text names the
 * field or method in that error.
 */
package com.welteria.android.ui.draw.save;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;

public class ArtworkSaveDialog$$ViewInjector {
    /**
     * obj is the source the finder searches; the dialog passes its inflated layout view.
     */
    public static void inject(ButterKnife.Finder finder, ArtworkSaveDialog artworkSaveDialog, Object obj) {
        artworkSaveDialog.artworkPreview = (ImageView) finder.findRequiredView(obj, R.id.save_artwork_preview, "field 'artworkPreview'");
        artworkSaveDialog.titleView = (EditText) finder.findRequiredView(obj, R.id.save_title_view, "field 'titleView'");
        artworkSaveDialog.tagsView = (EditText) finder.findRequiredView(obj, R.id.save_tags_view, "field 'tagsView'");
        artworkSaveDialog.privateCheckBox = (CheckBox) finder.findRequiredView(obj, R.id.save_private_checkbox, "field 'privateCheckBox'");
        // The buttons are not stored in fields; only their click listeners are kept, and each
        // listener holds the dialog.
        finder.<View>findRequiredView(obj, R.id.save_button, "method 'onSaveButtonClicked'").setOnClickListener(new ArtworkSaveDialog$$ViewInjector$1(artworkSaveDialog));
        finder.<View>findRequiredView(obj, R.id.cancel_button, "method 'onCancelButtonClicked'").setOnClickListener(new ArtworkSaveDialog$$ViewInjector$2(artworkSaveDialog));
    }

    /**
     * Only the four view fields are cleared, since the buttons were never kept in fields.
     */
    public static void reset(ArtworkSaveDialog artworkSaveDialog) {
        artworkSaveDialog.artworkPreview = null;
        artworkSaveDialog.titleView = null;
        artworkSaveDialog.tagsView = null;
        artworkSaveDialog.privateCheckBox = null;
    }
}
