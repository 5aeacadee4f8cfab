/*
 * Keeps the profile and signup queue in a UserProfileStore and mirrors them into a
 * BehaviorSubject. Each setter writes through to the store, then publishes a fresh snapshot read
 * back from the store, so subscribers, including late ones, receive the latest data.
 */
package com.welteria.android.core.user;

import com.welteria.android.core.api.backend.model.SignupQueue;
import com.welteria.android.core.api.backend.model.UserProfile;

import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class UserProfileRepositoryImpl implements UserProfileRepository
{
    private final UserProfileStore store;
    /**
     * Replays the most recent snapshot to each new subscriber.
     */
    private final BehaviorSubject<UserProfileRepository$UserData> subject;

    @Inject
    public UserProfileRepositoryImpl(UserProfileStore store)
    {
        this.store = store;
        // store must be assigned before this line, because the subject is seeded with a snapshot
        // read from it; a subscriber that arrives before any write receives this stored state at
        // once.
        this.subject = BehaviorSubject.create(getUserData());
    }

    @Override
    public final Observable<UserProfileRepository$UserData> observeUserData()
    {
        return subject;
    }

    @Override
    public final void setUserProfileAndSignupQueue(UserProfile userProfile, SignupQueue signupQueue)
    {
        store.setUserProfile(userProfile);
        store.setSignupQueue(signupQueue);
        // Publishing only after both writes means observers receive one snapshot holding both
        // values, never one with only the profile changed.
        publishUserData();
    }

    @Override
    public final UserProfileRepository$UserData getUserData()
    {
        // Builds a new snapshot on every call by reading both values from the store.
        return new UserProfileRepository$UserData(store.getUserProfile(), store.getSignupQueue());
    }

    @Override
    public final void setUserProfile(UserProfile userProfile)
    {
        store.setUserProfile(userProfile);
        publishUserData();
    }

    private void publishUserData()
    {
        subject.onNext(getUserData());
    }
}
