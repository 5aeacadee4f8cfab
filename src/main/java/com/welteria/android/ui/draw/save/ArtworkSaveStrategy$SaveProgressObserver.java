/*
 * Receives save progress events: start, success with the saved artwork's info, or failure with its
 * error.
 */
package com.welteria.android.ui.draw.save;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

public interface ArtworkSaveStrategy$SaveProgressObserver {
    void onError(Throwable error);
    
    void onStarted();
    
    void onSuccess(ArtworkInfo artworkInfo);
}
