package com.welteria.android.core.friends.invites.facebook;

import com.facebook.Request;
import com.facebook.Response;

import java.util.List;

import rx.Subscriber;

final class FriendsCallback implements Request.GraphUserListCallback {

    private FriendsCallback(Subscriber subscriber) {
        this.subscriber = subscriber;
    }

    public static Request.GraphUserListCallback create(Subscriber subscriber) {
        return new FriendsCallback(subscriber);
    }

    private final Subscriber subscriber;

    @Override
    public void onCompleted(List list, Response response) {
        // A failed request ends the stream with its error; otherwise the whole list is emitted as a
        // single item.
        if (response.getError() != null) {
            subscriber.onError(new RuntimeException("Facebook friends request failed: " + response.getError()));
            return;
        }
        subscriber.onNext(list);
        subscriber.onCompleted();
    }

}
