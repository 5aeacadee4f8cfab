/*
 * Handles the server's reply to a registered purchase. It stores the user returned in the
 * RegisterPurchaseResponse in the validator's user profile repository, then returns the result of
 * validate() on the captured token. The profile is stored before validate is called, so the
 * repository already holds the updated user when the token is validated.
 */
package com.welteria.android.services.subscription;

import com.welteria.android.core.api.backend.model.reqresp.common.RegisterPurchaseResponse;
import com.welteria.android.services.subscription.model.SubscriptionTokenToProcess;

import rx.functions.Func1;

final class SubscriptionOnServerValidator$$Lambda$1 implements Func1 {
    private final SubscriptionOnServerValidator validator;
    private final SubscriptionTokenToProcess tokenToProcess;

    private SubscriptionOnServerValidator$$Lambda$1(SubscriptionOnServerValidator subscriptionOnServerValidator, SubscriptionTokenToProcess subscriptionTokenToProcess) {
        this.validator = subscriptionOnServerValidator;
        this.tokenToProcess = subscriptionTokenToProcess;
    }

    public static Func1 create(SubscriptionOnServerValidator subscriptionOnServerValidator, SubscriptionTokenToProcess subscriptionTokenToProcess) {
        return new SubscriptionOnServerValidator$$Lambda$1(subscriptionOnServerValidator, subscriptionTokenToProcess);
    }

    @Override
    public Object call(Object obj) {
        SubscriptionOnServerValidator subscriptionOnServerValidator = this.validator;
        SubscriptionTokenToProcess subscriptionTokenToProcess = this.tokenToProcess;
        subscriptionOnServerValidator.userProfileRepository.setUserProfile(((RegisterPurchaseResponse) obj).response.user);
        return subscriptionTokenToProcess.validate();
    }
}
