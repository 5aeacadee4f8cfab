/*
 * Snapshot that pairs the stored profile with the signup queue; either may be null when nothing is
 * stored.
 */
package com.welteria.android.core.user;

import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UserProfile;

public class UserProfileRepository$UserData
{
    public final UserProfile profile;
    public final SignupQueue signupQueue;

    public UserProfileRepository$UserData(UserProfile profile, SignupQueue signupQueue)
    {
        this.profile = profile;
        this.signupQueue = signupQueue;
    }

    /**
     * False when no profile is stored; callers check it before reading profile fields.
     */
    public final boolean hasProfile()
    {
        return profile != null;
    }
}
