/*
 * Used as the flatMap step that follows signup. It sends the optional birth date to the backend
 * only when one was supplied.
 */
package com.welteria.android.core.registration;

import com.welteria.android.core.api.backend.model.reqresp.UpdateUserProfileDateRequest;
import com.welteria.android.core.api.backend.model.reqresp.UserProfileResponse;

import java.util.Date;

import rx.Observable;
import rx.functions.Func1;

class UserAccountServiceImpl$UpdateDateOfBirth implements Func1<UserProfileResponse, Observable<UserProfileResponse>> {
	final UserAccountServiceImpl service;
	private Date dateOfBirth;

	public UserAccountServiceImpl$UpdateDateOfBirth(UserAccountServiceImpl userAccountServiceImpl, Date dob) {
		super();
		this.service = userAccountServiceImpl;
		this.dateOfBirth = dob;
	}

	/**
	 * With a null date the signup response passes through. Otherwise the later steps get the
	 * date-update response in place of the signup response, and any error from that call ends the
	 * chain.
	 */
	public Observable call(UserProfileResponse userProfileResponse) {
		return
			dateOfBirth == null
				? Observable.just(userProfileResponse)
				: service.backendApi.updateUserProfileDate(new UpdateUserProfileDateRequest(dateOfBirth));
	}
}
