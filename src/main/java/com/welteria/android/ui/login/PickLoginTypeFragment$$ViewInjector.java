/*
 * Attaches one listener object to each of the three login buttons found in the given source;
 * findRequiredView fails when an id is absent, and its description names the binding.
 */
package com.welteria.android.ui.login;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class PickLoginTypeFragment$$ViewInjector {
    public static void inject(Finder finder, PickLoginTypeFragment fragment, Object source) {
        finder.<View>findRequiredView(source, R.id.login_button_email, "method 'onLoginViaEmailClicked'").setOnClickListener(new PickLoginTypeFragment$$ViewInjector$1(fragment));
        finder.<View>findRequiredView(source, R.id.login_button_facebook, "method 'onLoginViaFacebookClicked'").setOnClickListener(new PickLoginTypeFragment$$ViewInjector$2(fragment));
        finder.<View>findRequiredView(source, R.id.login_button_twitter, "method 'onLoginViaTwitterClicked'").setOnClickListener(new PickLoginTypeFragment$$ViewInjector$3(fragment));
    }

    /**
     * Empty because inject stores no view fields on the fragment, only listeners on the views.
     */
    public static void reset(PickLoginTypeFragment fragment) {
    }
}
