/*
 * Screen for inviting friends, with tabbed pages and an optional registration mode. start() opens
 * it with a search query, and startRegistration() opens it in registration mode. In registration
 * mode, the finish button is shown and the activity follows UserStateSupervisor's state. Leaving
 * through back or finish publishes AUTHORIZED_IN_CHAT. Any state other than
 * AUTHORIZED_UPLOADING_CONTACTS closes this screen and opens MainActivity.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.core.registration.UserStateSupervisor$UserState;
import com.welteria.android.ui.main.ChatUIActivity;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.friends.invitations.view.FriendSearchView$WithSearchQuery;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class InvitationActivity extends ChatUIActivity implements FriendSearchView$WithSearchQuery {

    ViewPager pager;
    Button finishButton;

    @Inject UserStateSupervisor userStateSupervisor;

    /**
     * Set from the launch intent in onCreate. createSubscription and onBackPressed read it, so
     * both depend on onCreate having run.
     */
    private boolean registrationMode = false;

    public static void start(Context context, String query) {
        context.startActivity(new Intent(context, InvitationActivity.class)
                                      .putExtra("EXTRA_QUERY", query));
    }

    public static void startRegistration(Context context) {
        context.startActivity(new Intent(context, InvitationActivity.class)
                                      .putExtra("ARG_REGISTRATION_MODE", true));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registrationMode = getIntent().getBooleanExtra("ARG_REGISTRATION_MODE", false);

        setContentView(R.layout.activity_friend_invitation);

        // View injection must follow setContentView, because it looks up pager and finishButton in
        // the inflated layout.
        ButterKnife.inject(this);

        pager.setAdapter(new InvitationActivity$InviteFriendsTabFragmentAdapter(this));

        finishButton.setVisibility(registrationMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Subscription createSubscription() {
        if (registrationMode) {
            // Only registration mode watches the user state. For example, pressing back pushes
            // AUTHORIZED_IN_CHAT, which this observer receives, and the activity then finishes and
            // starts MainActivity.
            return userStateSupervisor.state.observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Action1<UserStateSupervisor$UserState>() {
                                                @Override
                                                public void call(UserStateSupervisor$UserState state) {
                                                    if (!state.equals(UserStateSupervisor$UserState.AUTHORIZED_UPLOADING_CONTACTS)) {
                                                        finish();
                                                        startActivity(MainActivity.createIntent(InvitationActivity.this));
                                                    }
                                                }
                                            });
        } else {
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        if (registrationMode) {
            // The state is published before super.onBackPressed so that the registration flow
            // advances even though this activity is closing.
            userStateSupervisor.state.onNext(UserStateSupervisor$UserState.AUTHORIZED_IN_CHAT);
        }
        super.onBackPressed();
    }

    @Override
    public final String getSearchQuery() {
        // The query can be read only once, because the extra is removed afterwards. After
        // start(context, "abc"), the first call returns "abc" and later calls return null.
        String query = getIntent().getStringExtra("EXTRA_QUERY");
        getIntent().removeExtra("EXTRA_QUERY");
        return query;
    }
}
