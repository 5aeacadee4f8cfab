/*
 * Used as a flatMap step that redeems an invitation code once the profile is known, through the
 * service's shared redemption call.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.api.backend.model.UserProfile;

import rx.Observable;
import rx.functions.Func1;

class UserAccountServiceImpl$UseInvitationCode implements Func1<UserProfile, Observable<UserProfile>> {
	final UserAccountServiceImpl service;
	private final String invitationCode;

	/**
	 * The incoming profile is ignored. The profile stored and returned by the redemption call
	 * replaces it.
	 */
	public Observable<UserProfile> call(UserProfile userProfile) {
		return service.useInvitationCodeProfile(invitationCode);
	}

	UserAccountServiceImpl$UseInvitationCode(UserAccountServiceImpl userAccountServiceImpl, String code) {
		super();
		this.service = userAccountServiceImpl;
		this.invitationCode = code;
	}
}
