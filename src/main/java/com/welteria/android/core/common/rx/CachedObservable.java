/*
 * Wraps an observable so that each subscription first looks up one key in a Cache. On a hit it
 * emits the cached value and completes without subscribing to the source. On a miss it subscribes
 * to the source and stores each emitted value under the key before passing it on.
 */
package com.welteria.android.core.common.rx;

import com.welteria.android.core.cache.Cache;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * A caching implementation for {@link rx.Observable} using {@link Cache}.
 */
public class CachedObservable {

    public static <T> Observable<T> withCache(final Observable<T> observable, final Cache cache, final String key) {
        // Fixed to false, so a cache hit always ends the stream. The branch that would follow a
        // hit with a fresh fetch never runs.
        final boolean refresh = false;
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public final void call(final Subscriber<? super T> subscriber) {
                Object cachedValue = cache.get(key);
                if (cachedValue != null) {
                    // Unchecked cast: a cached value of the wrong type only fails where the
                    // subscriber uses it as T.
                    subscriber.onNext((T) cachedValue);
                    if (!refresh) {
                        subscriber.onCompleted();
                        return;
                    }
                }
                // Adding the source subscription to the subscriber means unsubscribing downstream
                // also unsubscribes from the source.
                subscriber.add(observable.subscribe(new Observer<T>() {
                    @Override
                    public final void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        subscriber.onError(throwable);
                    }

                    @Override
                    public final void onNext(T value) {
                        cache.put(value, key);
                        subscriber.onNext(value);
                    }
                }));
            }
        });
    }
}
