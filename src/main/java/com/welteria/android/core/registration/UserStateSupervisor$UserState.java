/*
 * Stages of a user's progress, each flagged with whether the app counts that stage as ready.
 */
package com.welteria.android.core.registration;

public enum UserStateSupervisor$UserState {
	UNAUTHORIZED(false),
	AUTHORIZED_WAITING_IN_QUEUE(false),
	AUTHORIZED_UPLOADING_CONTACTS(true),
	AUTHORIZED_CHOOSING_AVATAR(false),
	AUTHORIZED_IN_CHAT(true);

	public final boolean ready;

	UserStateSupervisor$UserState(boolean ready) {
		this.ready = ready;
	}
}
