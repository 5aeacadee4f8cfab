/*
 * Connects InvitationActivity's views after its layout is set. It finds the pager and finish
 * button, assigns them to the activity's fields, and attaches click listeners. The finish button
 * routes to onBackPressed, and each tab moves the pager to a fixed page. reset() clears only the
 * two view fields, leaving the listeners on the views.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class InvitationActivity$$ViewInjector {
    public static void inject(Finder finder, final InvitationActivity target, Object source) {
        // findRequiredView throws if the id is absent from the layout. The description string is
        // used in that error message.
        View view = finder.findRequiredView(source, R.id.content_pager, "field 'contentPager'");
        target.pager = (ViewPager) view;

        view = finder.findRequiredView(source, R.id.finish_button, "field 'finishButton' and method 'onFinishButtonClicked'");
        target.finishButton = (Button) view;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The finish button reuses back handling, so in registration mode it also
                // publishes AUTHORIZED_IN_CHAT before the activity closes.
                target.onBackPressed();
            }
        });

        finder.findRequiredView(source, R.id.facebook_tab, "method 'onFacebookTabClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Page indexes 0, 1 and 2 match the pager adapter's Facebook, Twitter and
                        // contacts pages.
                        target.pager.setCurrentItem(0);
                    }
                });

        finder.findRequiredView(source, R.id.twitter_tab, "method 'onTwitterTabClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.pager.setCurrentItem(1);
                    }
                });

        finder.findRequiredView(source, R.id.email_tab, "method 'onEmailTabClicked'").setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        target.pager.setCurrentItem(2);
                    }
                });
    }

    public static void reset(InvitationActivity target) {
        target.pager = null;
        target.finishButton = null;
    }
}
