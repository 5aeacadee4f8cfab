/*
 * Runs when the registration subscription is unsubscribed. It stops both the loading-state and
 * error streams, then closes any progress dialog that is still open, so the dialog does not stay
 * on screen after the subscription ends.
 */
package com.welteria.android.ui.login;

import rx.Subscription;
import rx.functions.Action0;

final class RegistrationProgressAndErrorSubscriber$$Lambda$1 implements Action0
{
	private final Subscription statusSubscription;
	private final Subscription errorSubscription;
	private final RegistrationProgressAndErrorSubscriber$ShowProgressAction progressAction;

	private RegistrationProgressAndErrorSubscriber$$Lambda$1(Subscription statusSubscription, Subscription errorSubscription, RegistrationProgressAndErrorSubscriber$ShowProgressAction progressAction)
	{
		this.statusSubscription = statusSubscription;
		this.errorSubscription = errorSubscription;
		this.progressAction = progressAction;
	}

	public static Action0 create(Subscription statusSubscription, Subscription errorSubscription, RegistrationProgressAndErrorSubscriber$ShowProgressAction progressAction)
	{
		return new RegistrationProgressAndErrorSubscriber$$Lambda$1(statusSubscription, errorSubscription, progressAction);
	}

	@Override
	public final void call()
	{
		// Unsubscribing first stops a late loading value from reopening the dialog after it is
		// dismissed below.
		statusSubscription.unsubscribe();
		errorSubscription.unsubscribe();
		{
			// The null check makes repeated calls harmless, and clearing the field afterwards lets
			// any later call skip the dismiss.
			if(progressAction.progressDialog != null)
			{
				progressAction.progressDialog.dismiss();
				progressAction.progressDialog = null;
			}
		}
	}
}
