/*
 * Lists Facebook friends matched against app users and lets the user invite them. Session changes
 * reach sessionSubject from onResume, which pushes the active session, and from the lifecycle
 * helper's status callback. FacebookSessionSubscription, registered in onActivityCreated, reacts
 * on the main thread. An open session hides the login panel, shows progress and fetches matching
 * friends into friendsList. Any other session shows the login panel and a not-logged-in message.
 * Tapping a friend opens an invitation confirmation for matched results or a Facebook share dialog
 * for the rest.
 */
package com.welteria.android.ui.main.friends.invitations.facebook;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dapper.welteria.R;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.LoginButton;
import com.welteria.android.core.friends.invites.facebook.FacebookFriendsService;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment;
import com.welteria.android.ui.main.friends.invitations.InvitationContentRenderer;
import com.welteria.android.ui.main.friends.invitations.view.FriendSearchView;
import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class FacebookInvitationFragment extends FacebookBaseFragment {

    @Inject
    FacebookFriendsService friendsService;

    @Inject
    InvitationContentRenderer contentRenderer;

    View facebookLoginPanel;

    LoginButton facebookLoginButton;

    AdapterViewWrapper searchResultList;

    FriendSearchView searchView;

    AdapterViewWrapper friendsList;

    /**
     * Holds the running matching-friends request; null when none is active.
     */
    Subscription subscription;

    /**
     * A PublishSubject does not replay, so a session pushed before the subscription exists is
     * lost. The push in onResume comes after onActivityCreated and covers this.
     */
    final PublishSubject<Session> sessionSubject = PublishSubject.create();

    private class OnFriendClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Adapter adapter = friendsList.getAdapterView().getAdapter();
            // The cast assumes every item in friendsList's adapter is a MatchingResult; position
            // indexes that adapter.
            MatchingResult matchingResult = (MatchingResult) adapter.getItem(position);
            if (matchingResult.isMatched()) {
                InvitationConfirmationDialogFragment.showForMatch(getFragmentManager(), matchingResult);
            } else {
                try {
                    FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(getActivity())
                            .setLink("http://sharelink.example")
                            .build();
                    // Tracking the dialog call lets the helper match its result when it returns
                    // through onActivityResult.
                    lifecycleHelper.trackPendingDialogCall(shareDialog.present());
                } catch (Exception e) {
                    Toast.makeText(
                            getActivity(),
                            R.string.facebook_must_be_installed_error,
                            Toast.LENGTH_SHORT).
                            show();
                }
            }
        }
    }

    private class FacebookSessionSubscription
            implements SingleSubscriptionHandler$Subscriber {

        @Override
        public Subscription createSubscription() {
            return sessionSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Session>() {
                        @Override
                        public void call(Session session) {
                            // A null session counts as not connected, the same as one that is not
                            // opened.
                            boolean connectedToFacebook = session != null && session.isOpened();
                            facebookLoginPanel.setVisibility(connectedToFacebook ? View.GONE : View.VISIBLE);
                            if (connectedToFacebook) {
                                friendsList.setEmptyText(getString(R.string.no_matching_friends_info));
                                friendsList.setDisplayedChildId(R.id.progress);
                                // A request still running for an earlier session is dropped.
                                unsubscribe();
                                // Replaces any earlier request. The last observeOn delivers the
                                // results on the main thread, where the views are touched.
                                subscription =
                                        friendsService
                                                .getMatchingFriends()
                                                .observeOn(Schedulers.io())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Action1<List<MatchingResult>>() {
                                                    @Override
                                                    public void call(List<MatchingResult> searchResults) {
                                                        // Results that arrive after the fragment has been
                                                        // detached are dropped rather than rendered.
                                                        if (isAdded()) {
                                                            contentRenderer.renderResults(searchResults, friendsList);
                                                        }
                                                    }
                                                }, errorHandler());
                            } else {
                                friendsList.setEmptyText(getString(R.string.not_logged_in_with_facebook_info));
                                friendsList.setDisplayedChildId(R.id.empty);
                            }
                        }
                    });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitation_facebook, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Permissions must be set before the login is triggered. setFragment sends the login
        // result to this fragment's onActivityResult, which passes it on to the lifecycle helper.
        facebookLoginButton.setReadPermissions(Arrays.asList("basic_info", "email", "read_friendlists"));
        facebookLoginButton.setFragment(this);
        searchView.bindResults(searchResultList, friendsList);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The friends request stops here. The next onResume pushes the session again, and an open
        // session then starts a new request.
        unsubscribe();
    }

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set on every creation, as a restored fragment has a new list view too.
        friendsList.getAdapterView().setOnItemClickListener(new OnFriendClickListener());
        subscribe(new FacebookSessionSubscription());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushing the active session on each resume covers the first display and any change made
        // while paused. For example, an unopened or null session shows the login panel.
        sessionSubject.onNext(Session.getActiveSession());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    @Override
    protected final Session.StatusCallback getStatusCallback() {
        return new Session.StatusCallback() {
            @Override
            public final void call(Session session, SessionState state, Exception exception) {
                // Each state change is forwarded whatever its state or exception; the subscriber
                // decides only from isOpened.
                sessionSubject.onNext(session);
            }
        };
    }

}
