/*
 * Wraps Picasso's blocking RequestCreator.get in an Observable that emits either one bitmap or one
 * error.
 */
package com.welteria.android.ui.rx;

import android.graphics.Bitmap;

import com.squareup.picasso.RequestCreator;

import java.io.IOException;

import rx.Observable;

public final class PicassoObservable {

    private PicassoObservable() {
    }

    /**
     * Loads the request's bitmap on the subscribing thread, which must not be the main thread, and
     * emits it once.
     */
    public static Observable<Bitmap> toObservable(RequestCreator request) {
        // The body runs again on every subscribe, so each subscriber triggers its own load.
        return Observable.create(subscriber -> {
            try {
                Bitmap bitmap = request.get();
                // A null result becomes an IOException, so subscribers get an error instead of a
                // null item.
                if (bitmap == null) {
                    throw new IOException("Image could not be loaded.");
                }
                subscriber.onNext(bitmap);
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }
}
