/*
 * Maps one GraphUser to a FacebookFriendsService$FacebookUser. Since the class has no fields,
 * create() hands out a single shared instance.
 */
package com.welteria.android.core.friends.invites.facebook;

import com.facebook.model.GraphUser;

import rx.functions.Func1;

final class ToFacebookUserFunc implements Func1 {

    private ToFacebookUserFunc() { }

    public static Func1 create() {
        return INSTANCE;
    }

    private static final ToFacebookUserFunc INSTANCE = new ToFacebookUserFunc();

    @Override
    public Object call(Object fbUser) {
        return new FacebookFriendsService$FacebookUser((GraphUser)fbUser);
    }

}
