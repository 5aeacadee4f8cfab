/*
 * Backs UserProfileStore with two typed Store objects created by a StoreFactory, one for the
 * profile and one for the signup queue. Reads fall back to null when nothing is stored.
 */
package com.welteria.android.core.user;

import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;

import javax.inject.Inject;

public class UserProfileStoreImpl implements UserProfileStore
{

    private final Store<UserProfile> profileStore;
    private final Store<SignupQueue> signupQueueStore;

    @Inject
    public UserProfileStoreImpl(StoreFactory storeFactory)
    {
        // Separate keys give separate stores, so the profile and the queue are written and read
        // independently.
        this.profileStore = storeFactory.create("USER_PROFILE", UserProfile.class);
        this.signupQueueStore = storeFactory.create("SIGNUP_QUEUE", SignupQueue.class);
    }

    @Override
    public final void setUserProfile(UserProfile userProfile)
    {
        this.profileStore.write(userProfile);
    }

    @Override
    public final UserProfile getUserProfile()
    {
        // Returns null when no profile is stored; UserData.hasProfile then reports false and the
        // paid check yields false.
        return this.profileStore.readOrDefault(null);
    }

    @Override
    public final void setSignupQueue(SignupQueue signupQueue)
    {
        this.signupQueueStore.write(signupQueue);
    }

    @Override
    public final SignupQueue getSignupQueue()
    {
        // Returns null when no signup queue is stored.
        return this.signupQueueStore.readOrDefault(null);
    }
}
