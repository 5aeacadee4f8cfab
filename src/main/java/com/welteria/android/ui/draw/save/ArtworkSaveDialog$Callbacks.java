/*
 * Host-side contract for the save dialog: supplies the preview bitmap and receives the save
 * choices or a cancel.
 */
package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;

import java.util.Collection;

public interface ArtworkSaveDialog$Callbacks {
    Bitmap getBitmap();
    
    void onCancel();
    
    void onSave(String title, Collection<String> tags, boolean isPrivate);
}
