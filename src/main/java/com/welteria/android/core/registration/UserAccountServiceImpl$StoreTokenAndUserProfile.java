/*
 * Used as a flatMap step after a backend call that returns a UserProfileResponse. It saves any
 * token the response carries, stores the profile and signup queue in the repository, and passes
 * the same response on.
 */
package com.welteria.android.core.registration;

import android.text.TextUtils;

import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;

import rx.Observable;
import rx.functions.Func1;

class UserAccountServiceImpl$StoreTokenAndUserProfile implements Func1<UserProfileResponse, Observable<UserProfileResponse>> {
	final UserAccountServiceImpl service;

	UserAccountServiceImpl$StoreTokenAndUserProfile(UserAccountServiceImpl userAccountServiceImpl) {
		super();
		this.service = userAccountServiceImpl;
	}

	public Observable<UserProfileResponse> call(UserProfileResponse response) {
		// The token is written only when it is non-empty, so a response without a token leaves the
		// saved one unchanged.
		if (!TextUtils.isEmpty(response.response.token)) {
			service.tokenStore.preferences.setToken(response.response.token);
		}

		service.userProfileRepository.setUserProfileAndSignupQueue(
			response.response,
			response.meta.signupQueue);

		// Re-emitting the unchanged response lets the next step read it.
		return Observable.just(response);
	}
}
