/*
 * Persistence contract for the user profile and signup queue, each written and read separately
 * from the other.
 */
package com.welteria.android.core.user;

import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UserProfile;

public interface UserProfileStore
{
    void setUserProfile(UserProfile userProfile);

    UserProfile getUserProfile();

    void setSignupQueue(SignupQueue signupQueue);

    SignupQueue getSignupQueue();
}
