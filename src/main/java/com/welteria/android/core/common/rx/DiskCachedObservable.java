/*
 * Wraps an observable with a disk-cache lookup on each subscription. The key is read with the
 * given Type so the cache can rebuild the value. On a hit it emits that value and completes
 * without touching the source. On a miss it subscribes to the source and writes each emitted value
 * under the key with the given expiry before forwarding it. An error is forwarded without writing
 * anything.
 */
package com.welteria.android.core.common.rx;

import com.welteria.android.core.cache.DiskCache;

import java.lang.reflect.Type;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

/**
 * A disk caching implementation for {@link rx.Observable} using {@link DiskCache}.
 */
public class DiskCachedObservable {

    public static <T> Observable<T> withDiskCache(
            final Observable<T> observable,
            final Type type,
            final DiskCache cache,
            final String key,
            final long expiry) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public final void call(final Subscriber<? super T> subscriber) {
                // A null result counts as a miss, so the source is subscribed to.
                Object cachedValue = cache.get(key, type);
                if (cachedValue != null) {
                    subscriber.onNext((T) cachedValue);
                    subscriber.onCompleted();
                } else {
                    // Tying the source subscription to the subscriber lets downstream
                    // unsubscription cancel the source.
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
                            // The value is written before it is forwarded, so it is stored even if
                            // the subscriber's onNext then throws.
                            cache.put(key, value, expiry);
                            subscriber.onNext(value);
                        }
                    }));
                }
            }
        });
    }
}
