/*
 * Contract for reading the user profile and signup queue, as one snapshot or as a stream, and for
 * writing them so observers see the change.
 */
package com.welteria.android.core.user;

import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UserProfile;

import rx.Observable;

public interface UserProfileRepository
{
    Observable<UserProfileRepository$UserData> observeUserData();
    UserProfileRepository$UserData getUserData();
    void setUserProfileAndSignupQueue(UserProfile userProfile, SignupQueue signupQueue);
    void setUserProfile(UserProfile userProfile);
}
