/*
 * Converts the emitted friend list into FacebookUser wrappers, gathered by toList into a single
 * list that first() emits once.
 */
package com.welteria.android.core.friends.invites.facebook;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class FacebookFriendsService$ToFacebookUsers implements Func1 {

    @Override
    public final Object call(Object fbUserList) {
        return Observable.from(((List) fbUserList)).map(ToFacebookUserFunc.create()).toList().first();
    }
}
