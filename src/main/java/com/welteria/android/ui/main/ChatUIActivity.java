/*
 * Base screen for the chat UI: it stays bound to XMPPService while started and returns to the
 * login screen once the user is no longer ready. The bound service, or null while none is bound,
 * is published through xmppServiceSubject. getModule hands that subject to ChatUIActivityModule,
 * so injected objects follow the current service. onCreate registers a subscription to the
 * supervisor's user state, and each state it emits reaches ShowLoginRegisterActivityOnLogout on
 * the main thread.
 */
package com.welteria.android.ui.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.core.registration.UserStateSupervisor$UserState;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.login.PreLoginActivity;
import com.welteria.android.ui.rx.SingleSubscriptionHandler;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;
import com.welteria.android.xmpp.XMPPService;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;

public abstract class ChatUIActivity extends BaseActivity
{

	@Inject
	UserStateSupervisor userStateSupervisor;

	/**
	 * Starts at null, so a new subscriber sees null until onServiceConnected emits the service,
	 * because a BehaviorSubject replays only its latest value.
	 */
	final BehaviorSubject<XMPPService> xmppServiceSubject =
			BehaviorSubject.create( (XMPPService) null );
	private XMPPServiceConnection xmppServiceConnection;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		// Created once per activity and reused by every onStart and onStop pair, so unbindService
		// gets the same connection object that bindService used.
		xmppServiceConnection = new XMPPServiceConnection( this );
		LoginStatusSubscriber loginStatusSubscriber = new
				LoginStatusSubscriber( this );
		subscriptionManager.register( new
				SingleSubscriptionHandler( loginStatusSubscriber ) );

	}

	@Override
	public final Object getModule()
	{
		return new ChatUIActivityModule( xmppServiceSubject );
	}

	@Override
	public void onStart()
	{
		super.onStart();
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService( new Intent( this, XMPPService.class ),
				xmppServiceConnection, Context.BIND_AUTO_CREATE );
	}

	@Override
	public void onStop()
	{
		unbindService( xmppServiceConnection );
		super.onStop();
		// no service is available while unbound
		xmppServiceSubject.onNext( null );
	}

	static class XMPPServiceConnection implements ServiceConnection
	{

		private final ChatUIActivity activity;

		XMPPServiceConnection( ChatUIActivity activity )
		{
			this.activity = activity;
		}

		@Override
		public void onServiceConnected( ComponentName className,
										IBinder serviceBinder )
		{
			// Expects the binder to be an XMPPService.Binder, and its service field becomes the
			// subject's current value.
			activity.xmppServiceSubject.onNext(
					( ( XMPPService.Binder ) serviceBinder ).service );
		}

		@Override
		public void onServiceDisconnected( ComponentName name )
		{
			// The service is gone until the system connects it again.
			activity.xmppServiceSubject.onNext( null );
		}
	}

	static class LoginStatusSubscriber implements SingleSubscriptionHandler$Subscriber
	{
		private final ChatUIActivity activity;

		LoginStatusSubscriber( ChatUIActivity activity )
		{
			this.activity = activity;
		}

		@Override
		public Subscription createSubscription()
		{
			// Reads userStateSupervisor when the subscription is created, so injection must
			// already have set the field by then.
			return activity.userStateSupervisor.state
					.observeOn( AndroidSchedulers.mainThread() )
					.subscribe( new ShowLoginRegisterActivityOnLogout( activity ) );
		}
	}

	static class ShowLoginRegisterActivityOnLogout implements Action1
	{
		private final ChatUIActivity activity;


		ShowLoginRegisterActivityOnLogout( ChatUIActivity activity )
		{
			this.activity = activity;
		}

		@Override
		public void call( Object o )
		{
			UserStateSupervisor$UserState userState =
					(UserStateSupervisor$UserState) o;
			// the user is no longer logged in: go back to the login screen
			if ( !activity.isFinishing() && !userState.ready )
			{
				// Because of the isFinishing check, a later not-ready state does not finish the
				// activity again or open a second login screen.
				activity.finish();
				activity.startActivity(
						new Intent( activity, PreLoginActivity.class ) );
			}
		}
	}
}
