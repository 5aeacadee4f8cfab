/*
 * Ties a request held in the RequestExecutor to a screen through its key. execute registers the
 * source and stores the key, and saveState and restoreState carry the key across recreation.
 * observeOperation reattaches to the request whenever the handler's factory has made a live
 * observation. finish clears the key and the loading flag once the request completes or fails.
 */
package com.welteria.android.ui.rx;

import android.os.Bundle;

import com.welteria.android.core.common.request.RequestExecutor;
import com.welteria.android.ui.base.AutoSubscriptionHandler;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.SerialSubscription;

/**
 * One request at a time (a post to the backend) that runs in the RequestExecutor, so it outlives a
 * stop of its screen: the result is delivered to the callbacks on the main thread while the
 * screen is started, or when it starts again.
 */
public class PostAction<T> {

    public interface Callbacks<T> {
        /**
         * The request, made when the action is executed.
         */
        Observable<T> source();

        void onSuccess(T result);

        void onError(Throwable error);
    }

    /**
     * True while a request is pending and observed, false otherwise.
     */
    public final BehaviorSubject<Boolean> loadingState = BehaviorSubject.create(false);

    final String stateKey;
    final RequestExecutor executor;
    final Callbacks<T> callbacks;
    /**
     * Key of the pending request in the executor, null when there is none.
     */
    String operationHash;
    /**
     * Holds the observation of the pending request; null or unsubscribed while the screen is
     * stopped.
     */
    SerialSubscription observation;

    public PostAction(String stateKey, RequestExecutor executor, Callbacks<T> callbacks, AutoSubscriptionHandler handler) {
        this.stateKey = stateKey;
        this.executor = executor;
        this.callbacks = callbacks;
        // Each call of this factory replaces the old SerialSubscription with a fresh one. Until
        // the first call, observation is null and observeOperation returns at once, so an execute
        // made before then only registers the request.
        handler.subscribe(() -> {
            observation = new SerialSubscription();
            observeOperation();
            return observation;
        });
    }

    /**
     * Starts the request unless one is pending.
     */
    public final void execute() {
        if (operationHash == null) {
            operationHash = executor.register(callbacks.source());
            observeOperation();
        }
    }

    /**
     * Takes up the request whose key was saved under this action's state key, if any.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && operationHash == null) {
            // getString gives null when the key is absent, and observeOperation then does nothing.
            operationHash = savedInstanceState.getString(stateKey);
            observeOperation();
        }
    }

    /**
     * Keeps the key of the pending request, if any, under this action's state key.
     */
    public final void saveState(Bundle outState) {
        // Writes null when nothing is pending, and restoreState reads that back as no request.
        outState.putString(stateKey, operationHash);
    }

    void observeOperation() {
        if (operationHash == null || observation == null || observation.isUnsubscribed()) {
            return;
        }
        Observable<T> operation = executor.observe(operationHash);
        if (operation == null) {
            // Already delivered to another observer: nothing is pending any more.
            operationHash = null;
            loadingState.onNext(false);
            return;
        }
        // Set before subscribing, so a request that completes at once still ends with false.
        loadingState.onNext(true);
        // Each item goes to onSuccess, but the key is cleared only on completion, so an execute
        // called from onSuccess is ignored.
        observation.set(operation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callbacks::onSuccess, error -> {
                    // finish runs first, so onError sees the action idle and may call execute
                    // again to retry.
                    finish();
                    callbacks.onError(error);
                }, this::finish));
    }

    void finish() {
        operationHash = null;
        loadingState.onNext(false);
    }
}
