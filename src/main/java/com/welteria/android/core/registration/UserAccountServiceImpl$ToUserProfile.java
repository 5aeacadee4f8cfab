/*
 * Used as the last flatMap step of account creation to turn the full response into just the
 * profile inside it.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;

import rx.Observable;
import rx.functions.Func1;

class UserAccountServiceImpl$ToUserProfile implements Func1<UserProfileResponse, Observable<UserProfile>> {
	final UserAccountServiceImpl service;

	UserAccountServiceImpl$ToUserProfile(UserAccountServiceImpl userAccountServiceImpl) {
		super();
		this.service = userAccountServiceImpl;
	}

	public Observable<UserProfile> call(UserProfileResponse userProfileResponse) {
		// The response's meta section, including the signup queue, is not passed on.
		return Observable.just(userProfileResponse.response);
	}
}
