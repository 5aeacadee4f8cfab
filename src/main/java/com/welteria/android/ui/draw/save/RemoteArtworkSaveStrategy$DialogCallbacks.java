/*
 * Relays save dialog input into the owning RemoteArtworkSaveStrategy by writing its
 * package-private fields directly. On save, it builds the backend operation from the consumer's
 * bitmap and registers it to get a hash, then subscribes the consumer's observer. Both save and
 * cancel clear the strategy's dialog reference.
 */
package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

import java.util.Collection;

import rx.Observable;

/**
 * Handles user inputs from the save dialog.
 */
class RemoteArtworkSaveStrategy$DialogCallbacks implements ArtworkSaveDialog$Callbacks {
    final RemoteArtworkSaveStrategy strategy;

    RemoteArtworkSaveStrategy$DialogCallbacks(RemoteArtworkSaveStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onSave(String name, Collection<String> tags, boolean isPrivate) {
        strategy.saveDialog = null;

        Observable<ArtworkInfo> operation = strategy.createSaveOperation(strategy.consumer.getBitmap(), strategy.manipulationService, name, tags, isPrivate);

        // The hash must be stored before subscribing, since subscribeToOperation does nothing
        // while operationHash is null.
        strategy.operationHash = strategy.requestExecutor.<ArtworkInfo>register(operation);
        strategy.subscribeToOperation(strategy.consumer.getObserver());
    }

    @Override
    public void onCancel() {
        strategy.saveDialog = null;
    }

    @Override
    public Bitmap getBitmap() {
        return strategy.consumer.getBitmap();
    }
}
