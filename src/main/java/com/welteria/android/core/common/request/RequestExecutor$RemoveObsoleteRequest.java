/*
 * Forwards each event from a replay subject to one downstream subscriber, and when the stream
 * completes or fails it removes the hash's entry from the executor's shared map so later lookups
 * of that hash find nothing.
 */
package com.welteria.android.core.common.request;

import com.welteria.android.core.common.rx.EndObserver;

import rx.Subscriber;

import timber.log.Timber;

class RequestExecutor$RemoveObsoleteRequest<T> extends EndObserver<T> {
    final RequestExecutor executor;
    private final String hash;
    private final Subscriber<T> subscriber;

    public RequestExecutor$RemoveObsoleteRequest(RequestExecutor executor, String hash, Subscriber subscriber) {
        this.executor = executor;
        this.hash = hash;
        this.subscriber = subscriber;
    }

    @Override
    public final void onCompleted() {
        this.subscriber.onCompleted();
        // The subscriber gets the terminal event before the entry is removed through finish.
        super.onCompleted();
    }

    @Override
    public final void onError(Throwable th) {
        this.subscriber.onError(th);
        super.onError(th);
    }

    @Override
    public final void onNext(T obj) {
        this.subscriber.onNext(obj);
    }

    @Override
    public final void finish() {
        // Locks the same map that register and observe lock. Removing a hash that another observer
        // already removed has no effect.
        synchronized (this.executor.subjects) {
            Timber.d("Observe request for hash %s - finishing - removing observable.", this.hash);
            this.executor.subjects.remove(this.hash);
        }
    }
}
