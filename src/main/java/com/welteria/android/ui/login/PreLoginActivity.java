/*
 * Hosts the login flow in a single container. It first shows the pick-type fragment, then starts a
 * login through Facebook, through Twitter or through the email registration fragment. It reacts to
 * the user-state stream by swapping fragments or by moving to another activity. PickTypeHandler
 * receives the button callbacks and reaches back into this activity's injected fields and
 * facebookLoginButton. showFragment and createTransaction share the container and use fragment
 * tags so that a state screen is not added twice.
 */
package com.welteria.android.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.LoginButton;
import com.welteria.android.core.registration.UserAccountService;
import com.welteria.android.core.registration.UserStateSupervisor;
import com.welteria.android.core.registration.UserStateSupervisor$UserState;
import com.welteria.android.ui.avatar.AvatarPickFragment;
import com.welteria.android.ui.login.twitter.TwitterLoginPerformer;
import com.welteria.android.ui.main.MainActivity;
import com.welteria.android.ui.main.friends.invitations.InvitationActivity;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PreLoginActivity extends FacebookActivity {

    @Inject
    UserStateSupervisor userStateSupervisor;
    @Inject
    UserAccountService userAccountService;
    @Inject
    TwitterLoginPerformer twitterLoginPerformer;

    LoginButton facebookLoginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment_fb_button);
        // Must run after setContentView so that facebook_login_button can be found; until then
        // facebookLoginButton is null.
        ButterKnife.inject(this);

        // These are the read permissions the Facebook button requests when it starts a login,
        // including the programmatic click from PickTypeHandler.
        facebookLoginButton.setReadPermissions(Arrays.asList("basic_info", "email", "read_friendlists"));

        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and replacing it again would lose its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new PickLoginTypeFragment(), "TAG_PICK_METHOD")
                    .commit();
        }

        twitterLoginPerformer.reattachListener();
    }

    @Override
    protected final Session.StatusCallback createSessionCallback() {
        return new Session.StatusCallback() {
            @Override
            public void call(Session session, SessionState sessionState, Exception e) {
                // Only an opened session carries an access token to log in with, so other state
                // changes are ignored.
                if (session.isOpened()) {
                    userAccountService.loginWithFacebook(session.getAccessToken());
                }
            }
        };
    }

    @Override
    public final Object getModule() {
        return new LoginRegisterActivityModule(this);
    }

    @Override
    public final Subscription createSubscription() {
        // Observed on the main thread because the observer commits fragment transactions and
        // starts activities.
        return userStateSupervisor.state
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CreationProgressObserver(this));
    }

    private static class CreationProgressObserver implements Action1<UserStateSupervisor$UserState> {

        @Override
        public void call(UserStateSupervisor$UserState userState) {
            switch (userState) {
                case AUTHORIZED_WAITING_IN_QUEUE:
                    // Tagged, so a repeated emission of the same state is a no-op:
                    // createTransaction returns null while that fragment is present.
                    activity.showFragment(new InvitationQueueFragment(), "TAG_WAITING_IN_QUEUE");
                    break;
                case AUTHORIZED_CHOOSING_AVATAR:
                    activity.showFragment(new AvatarPickFragment(), "TAG_PICKING_AVATAR");
                    break;
                case AUTHORIZED_UPLOADING_CONTACTS:
                    // Prevents a second start when the state is emitted again before finish takes
                    // effect.
                    if (!activity.isFinishing()) {
                        InvitationActivity.startRegistration(activity);
                        activity.finish();
                    }
                    break;
                case AUTHORIZED_IN_CHAT:
                    if (!activity.isFinishing()) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                    break;
            }
        }

        final PreLoginActivity activity;

        private CreationProgressObserver(PreLoginActivity activity) {
            this.activity = activity;
        }
    }

    final void showFragment(Fragment fragment, String fragmentTag) {
        // Flushes queued transactions first so findFragmentByTag in createTransaction sees
        // fragments just committed; otherwise two quick emissions could both add the same screen.
        getSupportFragmentManager().executePendingTransactions();

        FragmentTransaction transaction = createTransaction(fragment, fragmentTag);
        if (transaction != null) {
            transaction.commit();
        }
    }

    // Returns null when a fragment with the given tag is already present
    final FragmentTransaction createTransaction(Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction;
        // A null tag skips the duplicate check, so PickTypeHandler always gets a transaction,
        // whereas an existing TAG_PICKING_AVATAR fragment yields null.
        if (fragmentTag == null || getSupportFragmentManager().findFragmentByTag(fragmentTag) == null) {
            transaction = getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, fragmentTag);
        } else {
            transaction = null;
        }
        return transaction;
    }

    public static class PickTypeHandler implements PickLoginTypeFragment.PickTypeListener {

        @Inject
        PreLoginActivity activity;

        @Override
        public final void onLoginViaEmail() {
            // Unlike the state screens, this one goes on the back stack, so Back returns to the
            // login choice.
            showFragment(new RegistrationFragment());
        }

        @Override
        public final void onLoginViaTwitter() {
            activity.twitterLoginPerformer.startLogin();
        }

        @Override
        public final void onLoginViaFacebook() {
            // Reuses the layout's LoginButton so that its session handling and read permissions
            // apply.
            activity.facebookLoginButton.performClick();
        }

        final void showFragment(Fragment fragment) {
            FragmentTransaction fragmentTransaction = activity.createTransaction(fragment, null);
            if (fragmentTransaction != null) {
                fragmentTransaction.addToBackStack(null).commit();
            }
        }
    }
}
