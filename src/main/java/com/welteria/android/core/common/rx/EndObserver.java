/*
 * Base observer that calls finish when the stream completes or fails, and leaves onNext to
 * subclasses.
 */
package com.welteria.android.core.common.rx;

import rx.Observer;

public abstract class EndObserver<T> implements Observer<T> {
    public abstract void finish();

    @Override
    public void onCompleted() {
        finish();
    }

    @Override
    public void onError(Throwable throwable) {
        finish();
    }
}
