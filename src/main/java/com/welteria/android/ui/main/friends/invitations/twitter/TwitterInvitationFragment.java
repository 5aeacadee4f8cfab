/*
 * Lists the user's Twitter friends who can be invited and sends the invitation as a tweet.
 * onCreate builds an invite dispatcher from an XMPP strategy and the inner Twitter strategy, and
 * seeds a visibility subject that setUserVisibleHint keeps current. createSubscription combines
 * that visibility with Twitter authentication state. On each change it updates the login panel and
 * the list's empty state. When the fragment is both visible and authenticated, it loads matching
 * friends through the cache key twitter_friends and renders them on the main thread. Tapping a
 * friend passes that row's MatchingResult to the dispatcher.
 */
package com.welteria.android.ui.main.friends.invitations.twitter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.CachedObservable;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.core.friends.invites.twitter.TwitterMatchingService;
import com.welteria.android.core.friends.invites.twitter.TwitterMatchingService$TwitterUser;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.login.RegistrationProgressAndErrorSubscriber;
import com.welteria.android.ui.login.twitter.TwitterLoginPerformer;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$ContactInviteStrategy;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$XMPPContactInviteStrategy;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;
import com.welteria.android.ui.main.friends.invitations.view.FriendSearchView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import timber.log.Timber;

public class TwitterInvitationFragment extends ChatUIFragment {

	@Inject
	TwitterMatchingService matchingService;
	@Inject
	InvitationContentRenderer contentRenderer;
	@Inject
	TwitterAuthDataStore authDataStore;

	@Inject
	Cache cache;

	AdapterViewWrapper searchResultList;
	FriendSearchView searchView;
	AdapterViewWrapper friendsList;
	View twitterLoginPanel;

	@Inject
	TwitterLoginPerformer loginPerformer;

	/**
	 * The login panel hides once observeAuthenticated emits true, through the subscriptions below.
	 */
	void onConnectToTwitterButtonClicked() {
		loginPerformer.startLogin();
	}

	@Inject
	UserProfileUpdateStatusHandler profileUpdateStatusHandler;
	ContactInviteDispatcher inviteDispatcher;
	private BehaviorSubject<Boolean> userVisibleSubject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inviteDispatcher = new ContactInviteDispatcher(
				new ContactInviteDispatcher$XMPPContactInviteStrategy(getFragmentManager()),
				new TwitterInviteStrategy());

		// A BehaviorSubject replays its latest value, so combineLatest receives the current
		// visibility as soon as it subscribes.
		userVisibleSubject = BehaviorSubject.create(getUserVisibleHint());

		subscribe(new RegistrationProgressAndErrorSubscriber(profileUpdateStatusHandler, getActivity(), errorHandler()));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		searchView.bindResults(searchResultList, friendsList);

		authDataStore.observeAuthenticated();
		// Each adapter item must be a MatchingResult, or the cast throws ClassCastException.
		friendsList.getAdapterView().setOnItemClickListener((parent, itemView, position, id) -> {
			TwitterInvitationFragment.this.inviteDispatcher.dispatch((MatchingResult) parent.getAdapter().getItem(position));
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_invitation_twitter, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		subscribe(() -> authDataStore.observeAuthenticated()
				.subscribe(authenticated -> twitterLoginPanel.setVisibility(authenticated ? View.GONE : View.VISIBLE)));

		loginPerformer.reattachListener();
	}

	@Override
	public final Subscription createSubscription() {
		// combineLatest emits only after both sources have emitted once, and then again on every
		// change to either source.
		return Observable.combineLatest(userVisibleSubject, authDataStore.observeAuthenticated(),
				(userVisible, twitterAuthenticated) -> {
					// post queues the view updates on the UI thread, whichever thread the combiner
					// runs on.
					twitterLoginPanel.post(() -> {
						twitterLoginPanel.setVisibility(twitterAuthenticated ? View.GONE : View.VISIBLE);
						friendsList.setEmptyText(twitterAuthenticated ? R.string.no_matching_friends_info :
								R.string.not_logged_in_with_twitter_info);
						// When logged out, the empty view shows the not-logged-in text. When
						// logged in, the progress child shows until results are rendered.
						if (!twitterAuthenticated) {
							friendsList.setDisplayedChildId(R.id.empty);
						} else {
							friendsList.setDisplayedChildId(R.id.progress);
						}
					});
					// For example, visible=true and authenticated=false yields false, which the
					// filter drops, so no friend lookup starts.
					return userVisible && twitterAuthenticated;
				})
				.filter(Boolean::booleanValue)
				.flatMap(b -> CachedObservable.withCache(matchingService.getMatchingFriends(), cache, "twitter_friends"))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(results -> {
					// Results can arrive after the fragment has been detached; isAdded skips
					// rendering in that case. An error goes to errorHandler and ends this
					// subscription.
					if (isAdded()) {
						contentRenderer.renderResults(results, friendsList);
					}
				}, errorHandler());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Can be called before onCreate has created the subject.
		if (userVisibleSubject != null) {
			userVisibleSubject.onNext(isVisibleToUser);
		}
	}

	private class TwitterInviteStrategy implements ContactInviteDispatcher$ContactInviteStrategy {

		@Override
		public boolean matches(MatchingResult matchingResult) {
			// Only contacts of type TwitterUser are handled by this strategy.
			return matchingResult.contact instanceof TwitterMatchingService$TwitterUser;
		}

		private String encodeForUrl(String s) {
			try {
				// URLEncoder applies form encoding, so a space becomes + in the tweet text.
				return URLEncoder.encode(s, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				Timber.e(e, "UTF-8 should always be supported");
				return "";
			}
		}

		@Override
		public void handle(MatchingResult result) {
			TwitterMatchingService$TwitterUser twitterUser = (TwitterMatchingService$TwitterUser) result.contact;
			// The invite message resource is formatted with the friend's screen name and passed as
			// the text parameter of the tweet intent URL.
			String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s",
					encodeForUrl(getString(R.string.invite_twitter_message, twitterUser.friend.screenName)));
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));

			List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
			// Every handler whose package name starts with com.twitter, ignoring case, overwrites
			// the target package, so the last such entry in the list wins. With no such entry, the
			// intent stays open to any handler of the URL.
			for (ResolveInfo info : matches) {
				if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
					intent.setPackage(info.activityInfo.packageName);
				}
			}

			try {
				// If no activity can handle the intent, the failure is only logged and nothing is
				// shown to the user.
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Timber.e("Error sharing application through twitter.");
			}
		}
	}
}
