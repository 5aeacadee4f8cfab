/*
 * Shared status channel between UserAccountServiceImpl and whatever observes account operations.
 * It holds a loading flag, a stream of errors and a stream of updated profiles, which the
 * service's success and error handlers feed.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.api.backend.model.UserProfile;

import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class UserProfileUpdateStatusHandler {
	public final BehaviorSubject<Boolean> loadingState;
	public final PublishSubject<Throwable> errors;
	public final PublishSubject<UserProfile> profiles;

	public UserProfileUpdateStatusHandler() {
		// A BehaviorSubject seeded with false, so a new subscriber gets the current loading state
		// at once.
		this.loadingState = BehaviorSubject.create(false);
		this.errors = PublishSubject.create();
		this.profiles = PublishSubject.create();
	}

	public final void markLoading() {
		this.loadingState.onNext(true);
	}

	/**
	 * Returns a fresh success handler that marks the flag idle for every emitted value, whatever
	 * its type.
	 */
	public final <T> Action1<T> createResetAction() {
		return new Action1<T>() {
			final Action1<T> callback = null;

			@Override public void call(T value) {
				markIdle();
				if (callback != null) {
					callback.call(value);
				}
			}
		};
	}

	public final void markIdle() {
		this.loadingState.onNext(false);
	}

	public final void publishProfile(UserProfile profile) {
		this.profiles.onNext(profile);
	}
}
