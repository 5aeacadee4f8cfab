/*
 * Connects the registration status streams to the screen. createSubscription subscribes a progress
 * action to the loading state and the given error action to the errors, with both delivered on the
 * Android main thread. It returns them as one Subscription whose unsubscribe ends both streams and
 * closes any open dialog.
 */
package com.welteria.android.ui.login;

import android.content.Context;

import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

public class RegistrationProgressAndErrorSubscriber implements SingleSubscriptionHandler$Subscriber
{

	private final UserProfileUpdateStatusHandler statusHandler;
	private final Context context;
	private final Action1<Throwable> errorAction;

	public RegistrationProgressAndErrorSubscriber(UserProfileUpdateStatusHandler statusHandler, Context context, Action1<Throwable> errorAction)
	{
		this.statusHandler = statusHandler;
		this.context = context;
		this.errorAction = errorAction;
	}

	@Override
	public Subscription createSubscription()
	{
		// A new action is made per call, so each subscription owns its own dialog state.
		RegistrationProgressAndErrorSubscriber$ShowProgressAction showProgressAction = new RegistrationProgressAndErrorSubscriber$ShowProgressAction(context);

		Subscription progressSubscription = statusHandler.loadingState
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(showProgressAction);

		Subscription errorSubscription = statusHandler.errors
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(errorAction);

		// unsubscribing drops both subscriptions and closes any visible progress dialog
		return Subscriptions.create(RegistrationProgressAndErrorSubscriber$$Lambda$1.create(progressSubscription, errorSubscription, showProgressAction));

	}
}
