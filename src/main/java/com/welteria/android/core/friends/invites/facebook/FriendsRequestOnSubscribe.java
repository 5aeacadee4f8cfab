/*
 * On subscription, sends a my-friends request for the currently active Facebook session.
 * FriendsCallback then delivers the list, or the error, to that subscriber. create() always
 * returns one shared, fieldless instance.
 */
package com.welteria.android.core.friends.invites.facebook;

import com.facebook.Request;
import com.facebook.Session;

import rx.Observable;
import rx.Subscriber;

public final class FriendsRequestOnSubscribe implements Observable.OnSubscribe {

    private FriendsRequestOnSubscribe() {}

    public static Observable.OnSubscribe create() {
        return INSTANCE;
    }

    private static final FriendsRequestOnSubscribe INSTANCE = new FriendsRequestOnSubscribe();

    @Override
    public void call(Object obj) {
        Subscriber subscriber = (Subscriber) obj;
        // executeAsync returns at once; the subscriber receives its items later through the
        // callback.
        Request.newMyFriendsRequest(Session.getActiveSession(),
                FriendsCallback.create(subscriber))
                .executeAsync();
    }

}
