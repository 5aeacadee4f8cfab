/*
 * Ignores its argument and returns the Observable given to create(). Under switchMap, each
 * friend-list emission therefore resubscribes to that same pipeline and drops the previous run.
 */
package com.welteria.android.core.friends.invites.contacts;

import rx.Observable;
import rx.functions.Func1;

public final class ObservableIdentityFunc implements Func1 {

    private ObservableIdentityFunc(Observable observable) {
        this.observable = observable;
    }

    public static Func1 create(Observable observable) {
        return new ObservableIdentityFunc(observable);
    }

    private final Observable observable;

    @Override
    public Object call(Object obj) {
        return observable;
    }

}
