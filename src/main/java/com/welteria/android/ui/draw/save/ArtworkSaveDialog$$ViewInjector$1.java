/*
 * Save-button click handler for the save dialog: it rejects an empty title by flagging the title
 * field, otherwise dismisses the dialog and passes the title, comma-split tags and private flag to
 * the dialog's callbacks.
 */
package com.welteria.android.ui.draw.save;

import android.view.View;

import com.welteria.android.utils.StringUtils;

final class ArtworkSaveDialog$$ViewInjector$1 implements View.OnClickListener {
    
    final ArtworkSaveDialog artworkSaveDialog;
    
    ArtworkSaveDialog$$ViewInjector$1(ArtworkSaveDialog artworkSaveDialog) {
        this.artworkSaveDialog = artworkSaveDialog;
    }
    
    @Override
    public final void onClick(View view) {
        ArtworkSaveDialog dialog = this.artworkSaveDialog;
        // Only a zero-length title is rejected, so a title of spaces passes.
        if (dialog.titleView.getText().toString().isEmpty()) {
            dialog.titleView.setError("Title cannot be empty.");
            return;
        }
        dialog.dismiss();
        dialog.callbacks.onSave(dialog.titleView.getText().toString(), StringUtils.splitCommaSeparated(dialog.tagsView.getText().toString()), dialog.privateCheckBox.isChecked());
    }
}
