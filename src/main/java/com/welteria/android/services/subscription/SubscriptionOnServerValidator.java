/*
 * Holds the backend API and the user profile repository; the fields are package-visible so that
 * SubscriptionOnServerValidator$$Lambda$1 can store the user from a purchase response.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.user.UserProfileRepository;

import javax.inject.Inject;

class SubscriptionOnServerValidator {

    final BackendAPI backendApi;
    final UserProfileRepository userProfileRepository;

    @Inject
    public SubscriptionOnServerValidator(BackendAPI backendApi, UserProfileRepository userProfileRepository) {
        this.backendApi = backendApi;
        this.userProfileRepository = userProfileRepository;
    }
}
