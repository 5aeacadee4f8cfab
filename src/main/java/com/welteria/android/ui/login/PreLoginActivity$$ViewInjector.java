/*
 * Binds facebookLoginButton to the required facebook_login_button view during inject, and sets it
 * back to null in reset so the view is no longer held.
 */
package com.welteria.android.ui.login;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;
import com.facebook.widget.LoginButton;

public class PreLoginActivity$$ViewInjector {
    public static void inject(Finder finder, PreLoginActivity activity, Object source) {
        activity.facebookLoginButton = (LoginButton) finder.findRequiredView(source, R.id.facebook_login_button, "field 'facebookLoginButton'");
    }

    public static void reset(PreLoginActivity activity) {
        activity.facebookLoginButton = null;
    }
}
