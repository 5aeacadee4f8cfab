/*
 * Binds a handler into an Action1 meant as the onError callback of an account call.
 */
package com.welteria.android.core.registration;

import rx.functions.Action1;

/**
 * Error action for a failed account call: loading ends, then the throwable goes to errors.
 */
public final class UserProfileUpdateStatusHandler$$Lambda$1 implements Action1 {
    private final UserProfileUpdateStatusHandler handler;

    private UserProfileUpdateStatusHandler$$Lambda$1(UserProfileUpdateStatusHandler userProfileUpdateStatusHandler) {
        this.handler = userProfileUpdateStatusHandler;
    }

    public static Action1 create(UserProfileUpdateStatusHandler userProfileUpdateStatusHandler) {
        // Each call makes a new action bound to the given handler.
        return new UserProfileUpdateStatusHandler$$Lambda$1(userProfileUpdateStatusHandler);
    }

    @Override
    public void call(Object obj) {
        // Idle is marked first, so a subscriber to errors already sees that loading has ended.
        this.handler.markIdle();
        // The raw Action1 casts its argument, so passing anything but a Throwable throws
        // ClassCastException.
        this.handler.errors.onNext((Throwable) obj);
    }
}
