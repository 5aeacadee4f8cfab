package com.welteria.android.core.common.request;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.subjects.ReplaySubject;
import rx.subscriptions.Subscriptions;

import timber.log.Timber;

@Singleton
public class RequestExecutor {
    /**
     * Maps each hash returned by register to its replay subject. Reads and writes hold this map's
     * own lock, and an entry goes away only when an observer of it sees the source complete or
     * fail.
     */
    final Map<String, ReplaySubject> subjects = new HashMap<>();

    @Inject
    public RequestExecutor() {
    }

    /**
     * Subscribes a replay subject to the observable and returns the hash under which it can be observed.
     */
    public final <T> String register(Observable<T> observable) {
        // A fresh random UUID per call, so registering the same observable twice gives two
        // independent entries.
        String hash = UUID.randomUUID().toString();
        ReplaySubject replaySubject = ReplaySubject.create();

        synchronized (subjects) {
            // Stored before subscribing, so the hash can be observed even if the source emits
            // during subscribe. The replay subject keeps every event for later observers.
            subjects.put(hash, replaySubject);
        }
        observable.subscribe(replaySubject);
        return hash;
    }


    /**
     * Returns an observable replaying the request registered under the hash, or null if there is none.
     */
    public final <T> Observable<T> observe(final String hash) {
        Timber.d("Observe request for hash %s", hash);
        final ReplaySubject replaySubject;
        synchronized (subjects) {
            replaySubject = subjects.get(hash);
        }
        if (replaySubject != null) {
            Timber.d("Observe request for hash %s - returning observable.", hash);
            return Observable.create(new Observable.OnSubscribe<T>() {
                @Override
                public final void call(Subscriber<? super T> subscriber) {
                    Timber.d("Observe request for hash %s - subscribing.", hash);
                    // Each observer gets all past events replayed. On termination the hash is
                    // removed, so later observe calls for it return null.
                    final Subscription subscription = replaySubject.subscribe(
                            new RequestExecutor$RemoveObsoleteRequest<T>(RequestExecutor.this, hash, subscriber));
                    // This detaches only this observer from the subject. The source subscription
                    // made in register keeps running.
                    subscriber.add(Subscriptions.create(new Action0() {
                        @Override
                        public final void call() {
                            Timber.d("Observe request for hash %s - unsubscribing.", hash);
                            subscription.unsubscribe();
                        }
                    }));
                }
            });
        } else {
            Timber.d("Observe request for hash %s - observable not found.", hash);
            return null;
        }
    }

}
