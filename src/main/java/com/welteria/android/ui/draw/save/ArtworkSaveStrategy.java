/*
 * Common contract for artwork save strategies: an observer is attached, start runs the save, and
 * cancel plus Bundle save and restore hooks are provided.
 */
package com.welteria.android.ui.draw.save;

import android.os.Bundle;

public interface ArtworkSaveStrategy {
    void cancel();
    
    void restoreState(Bundle bundle);
    
    void saveState(Bundle bundle);
    
    void setProgressObserver(ArtworkSaveStrategy$SaveProgressObserver saveProgressObserver);
    
    void start();
}
