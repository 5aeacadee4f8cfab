/*
 * Save strategy that saves nothing: start reports success at once with null artwork info, and the
 * observer, state and cancel hooks do nothing.
 */
package com.welteria.android.ui.draw.save;

import android.os.Bundle;

import javax.inject.Inject;

public class DummyArtworkSaveStrategy implements ArtworkSaveStrategy {
    /**
     * The factory sets this before returning the strategy; start dereferences it.
     */
    public ArtworkSaveStrategyFactory$SaveStrategyConsumer consumer;

    @Inject
    public DummyArtworkSaveStrategy() {
    }

    @Override // com.welteria.android.ui.draw.save.ArtworkSaveStrategy
    public final void setProgressObserver(ArtworkSaveStrategy$SaveProgressObserver saveProgressObserver) {
    }

    @Override // com.welteria.android.ui.draw.save.ArtworkSaveStrategy
    public final void start() {
        // Success goes to the consumer's observer; any observer passed to setProgressObserver is
        // ignored.
        this.consumer.getObserver().onSuccess(null);
    }

    @Override // com.welteria.android.ui.draw.save.ArtworkSaveStrategy
    public final void saveState(Bundle bundle) {
    }

    @Override // com.welteria.android.ui.draw.save.ArtworkSaveStrategy
    public final void restoreState(Bundle bundle) {
    }

    @Override // com.welteria.android.ui.draw.save.ArtworkSaveStrategy
    public final void cancel() {
    }
}
