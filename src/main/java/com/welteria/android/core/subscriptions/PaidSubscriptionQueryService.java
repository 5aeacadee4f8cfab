/*
 * Maps each user data snapshot to whether the stored profile has a subscription expiry later than
 * the current time, giving a live paid or not-paid signal.
 */
package com.welteria.android.core.subscriptions;

import com.welteria.android.core.user.UserProfileRepository;

import java.util.Date;

import javax.inject.Inject;

import rx.Observable;

public class PaidSubscriptionQueryService
{
    private final UserProfileRepository userProfileRepository;

    @Inject
    public PaidSubscriptionQueryService(UserProfileRepository userProfileRepository)
    {
        this.userProfileRepository = userProfileRepository;
    }

    public final Observable<Boolean> observePaidSubscription()
    {
        // Evaluated per emission: no profile or a null expiry gives false, and the clock is read
        // only when new user data arrives, so an expiry passing between emissions is not reported
        // until the next one.
        return userProfileRepository.observeUserData()
                .map(userData -> userData.hasProfile() && userData.profile.subscriptionExpires != null && userData.profile.subscriptionExpires.after(new Date()));
    }
}
