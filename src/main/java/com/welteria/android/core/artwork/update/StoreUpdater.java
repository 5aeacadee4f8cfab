/*
 * Contract for a component that is handed an Observable stream of update requests to process.
 */
package com.welteria.android.core.artwork.update;

import rx.Observable;

public interface StoreUpdater {

    void processUpdates(Observable<StoreUpdater$UpdateRequest> updateRequest);
}
