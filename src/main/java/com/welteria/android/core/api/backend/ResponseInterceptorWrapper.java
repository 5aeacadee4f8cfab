/*
 * Wraps Observables so that each emitted response passes through every registered interceptor
 * before it reaches the subscriber. Also offers a helper that runs a Callable and rethrows checked
 * exceptions as unchecked ones.
 */
package com.welteria.android.core.api.backend;

import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class ResponseInterceptorWrapper {

    final ResponseInterceptor responseInterceptor;

    @Inject
    public ResponseInterceptorWrapper(ResponseInterceptor responseInterceptor) {
        this.responseInterceptor = responseInterceptor;
    }

    /**
     * Nothing runs until subscription. Each subscriber gets its own upstream subscription, which
     * is added to that subscriber, so unsubscribing downstream also cancels the source.
     */
    public final <T> Observable<T> interceptObservable(final Observable<T> observable) {
        return Observable.create(new Observable.OnSubscribe<T>() {

            @Override
            public void call(final Subscriber<? super T> subscriber) {
                final Subscription subscription = observable.subscribe(new Subscriber<T>() {

                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(T response) {
                        // Interceptors run synchronously, on the emitting thread and in list
                        // order, before the value is passed on. An interceptor that throws
                        // prevents the downstream onNext for that item.
                        for (ResponseInterceptor.Interceptor interceptor : responseInterceptor.interceptors) {
                            interceptor.onResponse(response);
                        }
                        subscriber.onNext(response);
                    }
                });
                //增加订阅
                subscriber.add(subscription);
            }

        });
    }

    /**
     * Lets code that throws checked exceptions run where only unchecked ones may escape.
     * RuntimeExceptions are rethrown as they are; any other Exception is wrapped, e.g. an
     * IOException surfaces as a RuntimeException with the IOException as its cause.
     */
    public static <T> T callAndUnwrap (Callable<T> callable) {
        try {
            return callable.call();
        } catch (Exception e) {
            if (e instanceof RuntimeException)
                throw (RuntimeException) e;
            throw new RuntimeException(e);
        }
    }
}
