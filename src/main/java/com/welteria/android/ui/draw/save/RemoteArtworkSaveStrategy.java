package com.welteria.android.ui.draw.save;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkManipulationService;
import com.welteria.android.core.common.request.RequestExecutor;

import java.util.Collection;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Base class for backend saves. A dialog collects the name, tags and privacy flag. The resulting
 * operation is registered with the RequestExecutor under a hash, so it can be reattached after
 * recreation.
 */
public abstract class RemoteArtworkSaveStrategy implements ArtworkSaveStrategy {
    final RequestExecutor requestExecutor;
    final ArtworkManipulationService manipulationService;
    final ArtworkSaveStrategyFactory$SaveStrategyConsumer consumer;
    /**
     * Key of the running operation in the executor, and the only state written to the Bundle.
     */
    String operationHash;
    /**
     * Non-null while an observer is attached; subscribeToOperation never subscribes a second time
     * while it is set.
     */
    Subscription subscription;
    ArtworkSaveDialog saveDialog;
    private final FragmentManager fragmentManager;
    private final String dialogTitle;
    private final String[] dialogTags;

    public RemoteArtworkSaveStrategy(RequestExecutor requestExecutor, ArtworkManipulationService manipulationService, ArtworkSaveStrategyFactory$SaveStrategyConsumer consumer,
                                     FragmentManager fragmentManager, String dialogTitle, String[] dialogTags) {
        this.requestExecutor = requestExecutor;
        this.manipulationService = manipulationService;
        this.consumer = consumer;
        this.fragmentManager = fragmentManager;
        this.dialogTitle = dialogTitle;
        this.dialogTags = dialogTags;
    }

    /**
     * Starts the saving strategy and captures all appropriate inputs from the user.
     * This method should launch a dialog for the user's input.
     */
    @Override
    public void start() {
        // Stops a repeated start() from showing a second dialog; the dialog callbacks clear
        // saveDialog on save or cancel.
        if (saveDialog == null) {
            saveDialog = ArtworkSaveDialog.newInstance(dialogTitle, dialogTags);
            saveDialog.setCallbacks(new RemoteArtworkSaveStrategy$DialogCallbacks(this));
            saveDialog.show(fragmentManager, "SAVE_DIALOG_TAG");
        }
    }

    /**
     * Saves the save operation's state so it can be later reneweed if needed.
     *
     * @param savedInstanceState The bundle containing all useful state.
     */
    @Override
    public void saveState(Bundle savedInstanceState) {
        // Stores null if no operation has been registered yet.
        savedInstanceState.putString("REMOTE_ARTWORK_SAVE_STRATEGY_OPERATION_HASH", operationHash);
    }

    /**
     * Restore the state of the save strategy, if any
     *
     * @param savedInstanceState The bundle containing all the state of the strategy.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the hash is restored; the subscription and the dialog are rebuilt in
            // setProgressObserver.
            operationHash = savedInstanceState.getString("REMOTE_ARTWORK_SAVE_STRATEGY_OPERATION_HASH");
        }
    }

    /**
     * Resubscribes the observer to a pending save operation (if any) and reattaches the
     * callbacks to a save dialog that is still shown.
     *
     * @param observer The observer to use.
     */
    @Override
    public void setProgressObserver(ArtworkSaveStrategy$SaveProgressObserver observer) {
        // Revive observer communication
        subscribeToOperation(observer);

        // Revive the dialog
        saveDialog = (ArtworkSaveDialog) fragmentManager.findFragmentByTag("SAVE_DIALOG_TAG");
        // The dialog is looked up by tag because a restored fragment comes back without this field
        // or its callbacks.
        if (saveDialog != null) {
            saveDialog.setCallbacks(new RemoteArtworkSaveStrategy$DialogCallbacks(this));
        }
    }

    void subscribeToOperation(ArtworkSaveStrategy$SaveProgressObserver observer) {
        // Does nothing when no operation is registered or an observer is already attached.
        if (operationHash != null && subscription == null) {
            Observable<ArtworkInfo> opObs = requestExecutor.<ArtworkInfo>observe(operationHash);
            // If the executor gives no observable, there is nothing to attach to, and onStarted is
            // not sent.
            if (opObs != null) {
                observer.onStarted();

                Action1<Throwable> onErr = throwable -> {
                    observer.onError(throwable);
                    // Clearing the subscription on error or completion lets a later
                    // setProgressObserver subscribe again.
                    subscription = null;
                };

                Action0 onFin = new Action0() {
                    @Override
                    public void call() {
                        subscription = null;
                    }
                };

                Action1<ArtworkInfo> onNext = observer::onSuccess;

                subscription = opObs.subscribe(onNext, onErr, onFin);
            }
        }
    }

    @Override
    public void cancel() {
        // Detaches the observer only and keeps operationHash, so setProgressObserver can subscribe
        // again later.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Creates the save operation that will be performed by the backend
     *
     * @param name The name specified by the user.
     * @param tags The tags specified by the user
     * @return The save operation bond to the backend.
     */
    protected abstract Observable<ArtworkInfo> createSaveOperation(Bitmap editedBitmap, ArtworkManipulationService manipulationService, String name,
                                                                   Collection<String> tags, boolean isPrivate);
}
