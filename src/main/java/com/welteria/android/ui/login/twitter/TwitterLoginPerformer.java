/*
 * Drives a Twitter OAuth sign-in from the UI. startLogin marks the authenticator's status handler
 * as loading, fetches a string through the Twitter API on an IO thread, and maps it with the
 * authenticator into the URL shown in a TwitterLoginDialogFragment. When the dialog reports the
 * callback redirect, the inner listener reads oauth_token and oauth_verifier and requests the
 * access token. Success goes to the authenticator and failure to the status handler.
 * reattachListener finds the dialog by the same tag to give it a fresh listener.
 */
package com.welteria.android.ui.login.twitter;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.dapper.welteria.R;
import com.welteria.android.core.auth.twitter.TwitterAccessTokenRequestExecutor$GetResponseBody;
import com.welteria.android.core.auth.twitter.TwitterAccessTokenRequestExecutor$MapToTwitterAccessTokenResponse;
import com.welteria.android.core.auth.twitter.TwitterAuthenticator;
import com.welteria.android.core.auth.twitter.TwitterAuthenticator$$Lambda$1;
import com.welteria.android.core.auth.twitter.TwitterAuthenticator$$Lambda$2;
import com.welteria.android.core.registration.UserProfileUpdateStatusHandler$$Lambda$1;
import com.welteria.android.error.ErrorHandler;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TwitterLoginPerformer {

    final TwitterAuthenticator authenticator;
    final FragmentManager fragmentManager;
    final FragmentActivity activity;
    private final ErrorHandler errorHandler;

    @Inject
    public TwitterLoginPerformer(
            TwitterAuthenticator authenticator,
            FragmentManager fragmentManager,
            FragmentActivity activity,
            ErrorHandler errorHandler
    ) {
        this.authenticator = authenticator;
        this.fragmentManager = fragmentManager;
        this.activity = activity;
        this.errorHandler = errorHandler;
    }

    // Restores the listener on a login dialog that is already shown
    public final void reattachListener() {
        // Uses the same tag as the show call in startLogin; if no dialog is found, nothing
        // changes.
        TwitterLoginDialogFragment twitterLoginDialogFragment =
                (TwitterLoginDialogFragment) fragmentManager.findFragmentByTag("TAG_DIALOG_TWITTER_WEBVIEW");
        if (twitterLoginDialogFragment != null) {
            twitterLoginDialogFragment.listener = new AuthenticateWithTwitterListener();
        }
    }

    public final void startLogin() {
        authenticator.statusHandler.markLoading();
        // The callback URL uses the "welteria" scheme, which the dialog intercepts and the
        // listener checks.
        Observable<String> observable = authenticator.twitterApi.getTwitterAccessToken("welteria://com.welteria.android/")
                .observeOn(AndroidSchedulers.mainThread())
                .map(TwitterAuthenticator$$Lambda$1.create(authenticator))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        // subscribeOn runs the request on an IO thread, and the observeOn calls move both the
        // mapping and these callbacks to the main thread, where showing a fragment is allowed.
        observable.subscribe(url -> {
                    // WebView here:
                    TwitterLoginDialogFragment twitterLoginDialogFragment =
                            TwitterLoginDialogFragment.newInstance(url);
                    twitterLoginDialogFragment.listener = new AuthenticateWithTwitterListener();
                    // The tag must match the lookup in reattachListener.
                    twitterLoginDialogFragment.show(fragmentManager, "TAG_DIALOG_TWITTER_WEBVIEW");
                }, throwable -> {
                    // Loading ends on failure too, or the login screen's progress dialog stays.
                    authenticator.statusHandler.markIdle();
                    errorHandler.handleError(throwable);
                });
    }

    private class AuthenticateWithTwitterListener implements TwitterLoginDialogFragment.OnTwitterCallbackUrlRedirectListener {

        @Override
        public void onCallbackUrlRedirect(Uri uri) {
            boolean accessTokenRequested;
            if (uri != null && uri.getScheme() != null && uri.getScheme().equals("welteria")) {
                authenticator.statusHandler.markLoading();
                String oauthToken = uri.getQueryParameter("oauth_token");
                String oauthVerifier = uri.getQueryParameter("oauth_verifier");
                // Both parameters must be non-empty. For example, ?oauth_token=abc with no
                // oauth_verifier resets to idle and shows the toast.
                if (!TextUtils.isEmpty(oauthToken) && !TextUtils.isEmpty(oauthVerifier)) {
                    // The response body is mapped to an access token response and delivered on the
                    // main thread; results go to the authenticator and errors to the status
                    // handler.
                    authenticator.accessTokenRequestExecutor.api.requestAccessToken(oauthToken, oauthVerifier)
                            .map(new TwitterAccessTokenRequestExecutor$GetResponseBody())
                            .map(new TwitterAccessTokenRequestExecutor$MapToTwitterAccessTokenResponse())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TwitterAuthenticator$$Lambda$2.create(authenticator),
                                    UserProfileUpdateStatusHandler$$Lambda$1.create(authenticator.statusHandler));
                    accessTokenRequested = true;
                } else {
                    authenticator.statusHandler.markIdle();
                    accessTokenRequested = false;
                }
            } else {
                accessTokenRequested = false;
            }
            if (!accessTokenRequested) {
                // Indicative of the sign up being interrupted.
                Toast.makeText(
                        activity,
                        activity.getString(R.string.signup_denied_message),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }

    }

}
