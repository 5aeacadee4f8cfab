/*
 * Lists the user's contacts matched against registered users and forwards a tapped match to a
 * ContactInviteDispatcher built from an XMPP strategy and an injected email/SMS strategy.
 * createSubscription watches unmatched users through a cache entry, does the work on the io
 * scheduler, and renders each result list on the main thread into friendListWrapper through
 * InvitationContentRenderer. A subscription is made only while the fragment is visible to the
 * user: createSubscription returns null otherwise, and setUserVisibleHint asks for subscriptions
 * when the fragment becomes visible while resumed. The view fields are set by the view binder and
 * the @Inject fields by the Dagger binding.
 */
package com.welteria.android.ui.main.friends.invitations.contacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.CachedObservable;
import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$EmailSmsContactInviteStrategy;
import com.welteria.android.ui.main.friends.invitations.ContactInviteDispatcher$XMPPContactInviteStrategy;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;
import com.welteria.android.ui.main.friends.invitations.view.FriendSearchView;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Matches contacts to welteria registered users
 */
public class ContactsInviteFragment extends ChatUIFragment {

    /**
     * This field is bound to R.id.friends_list by ContactsInviteFragment$$ViewInjector.
     */
    AdapterViewWrapper friendListWrapper;

    @Inject
    ContactsFriendsService friendsService;

    @Inject
    InvitationContentRenderer contentRenderer;

    @Inject
    Cache cache;

    @Inject
    ContactInviteDispatcher$EmailSmsContactInviteStrategy emailSmsStrategy;

    AdapterViewWrapper searchResultView;

    FriendSearchView friendSearchView;

    /**
     * This field is set in onCreate; emailSmsStrategy must already be injected at that point, or
     * the dispatcher receives null.
     */
    ContactInviteDispatcher inviteDispatcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XMPP strategy is given this fragment's FragmentManager.
        inviteDispatcher = new ContactInviteDispatcher(
                new ContactInviteDispatcher$XMPPContactInviteStrategy(getFragmentManager()),
                emailSmsStrategy);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_contacts, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        friendListWrapper.setEmptyText(getString(R.string.search_no_friends_found));
        friendSearchView.bindResults(searchResultView, friendListWrapper);
        // The listener assumes every clicked item is a MatchingResult coming from the renderer's
        // merged adapter.
        friendListWrapper.getAdapterView().setOnItemClickListener((parent, itemView, position, id) -> {
            MatchingResult matchingResult = (MatchingResult) parent.getAdapter().getItem(position);
            inviteDispatcher.dispatch(matchingResult);
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A fragment that becomes visible before it is resumed does not subscribe here.
        if (isVisibleToUser && isResumed()) {
            subscriptionManager.subscribeAll();
        }
    }

    @Override
    public final Subscription createSubscription() {
        // While the fragment is hidden, no subscription is made, so contacts are not watched.
        if (!getUserVisibleHint()) {
            return null;
        }
        // The string "contact_matches" names the cache entry paired with the unmatched-users
        // stream.
        return CachedObservable.withCache(friendsService.watchUnmatchedUsers(), cache, "contact_matches")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        matchingResults -> {
                            // Results that arrive after the fragment has been detached are
                            // dropped, since rendering needs the activity and the views.
                            if (!isAdded()) {
                                return;
                            }
                            contentRenderer.renderResults(matchingResults, friendListWrapper);
                        },
                        errorHandler());
    }
 }
