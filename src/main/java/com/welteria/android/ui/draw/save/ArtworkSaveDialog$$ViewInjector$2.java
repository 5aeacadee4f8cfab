/*
 * Cancel-button click handler that dismisses the save dialog and then reports the cancellation
 * through the dialog's callbacks.
 */
package com.welteria.android.ui.draw.save;

import android.view.View;

final class ArtworkSaveDialog$$ViewInjector$2 implements View.OnClickListener {
    
    final ArtworkSaveDialog artworkSaveDialog;
    
    ArtworkSaveDialog$$ViewInjector$2(ArtworkSaveDialog artworkSaveDialog) {
        this.artworkSaveDialog = artworkSaveDialog;
    }
    
    @Override
    public final void onClick(View view) {
        ArtworkSaveDialog dialog = this.artworkSaveDialog;
        dialog.dismiss();
        dialog.callbacks.onCancel();
    }
}
