/*
 * Supplies chat-screen dependencies. It holds the activity's XMPP service observable for the
 * command queue provider, and it maps the history and invitation interfaces onto their XMPP
 * implementations by returning the given instance unchanged.
 */
package com.welteria.android.ui.main;

import com.welteria.android.command.history.HistoryFetcher;
import com.welteria.android.command.history.XMPPHistoryFetcher;
import com.welteria.android.command.invite.InvitationSender;
import com.welteria.android.command.invite.XMPPInvitationSender;
import com.welteria.android.xmpp.XMPPService;

import rx.Observable;

public class ChatUIActivityModule
{

	/**
	 * Shared by every XMPPCommandQueueProvider that the adapter builds.
	 */
	final Observable<XMPPService> xmppServiceObservable;

	ChatUIActivityModule( Observable<XMPPService> xmppServiceObservable )
	{
		this.xmppServiceObservable = xmppServiceObservable;
	}

	static HistoryFetcher provideRequestHistoryCommand(
			XMPPHistoryFetcher inputCommand )
	{
		return inputCommand;
	}

	static InvitationSender provideInvitationSender(
			XMPPInvitationSender inputCommand )
	{
		return inputCommand;
	}
}
