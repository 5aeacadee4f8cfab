/*
 * Supplies a save strategy with the bitmap to save and the observer that receives its progress.
 */
package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;

public interface ArtworkSaveStrategyFactory$SaveStrategyConsumer {
    Bitmap getBitmap();
    
    ArtworkSaveStrategy$SaveProgressObserver getObserver();
}
