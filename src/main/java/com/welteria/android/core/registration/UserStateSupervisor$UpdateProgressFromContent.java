/*
 * Recomputes the supervisor's user state each time the profile repository reports new user data.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.user.UserProfileRepository$UserData;

import rx.functions.Action1;

class UserStateSupervisor$UpdateProgressFromContent implements Action1<UserProfileRepository$UserData> {
	final UserStateSupervisor supervisor;

	UserStateSupervisor$UpdateProgressFromContent(UserStateSupervisor userStateSupervisor) {
		super();
		this.supervisor = userStateSupervisor;
	}

	@Override
	public void call(UserProfileRepository$UserData userData) {
		// resolveState reads the current state before the new value is pushed, which is what
		// allows the CHOOSING_AVATAR to UPLOADING_CONTACTS transition.
		supervisor.state.onNext(supervisor.resolveState(userData));
	}
}
