/*
 * Pager adapter that supplies the invitation activity's tab pages through the activity's support
 * FragmentManager. getItem maps a page index to a new fragment: 0 is Facebook, 1 is Twitter and 2
 * is contacts. Any other index gets a placeholder fragment. Because this is a
 * FragmentStatePagerAdapter, pages that scroll away can be destroyed, with their state saved and
 * recreated through getItem.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welteria.android.ui.NotImplementedYetFragment;
import com.welteria.android.ui.main.friends.invitations.contacts.ContactsInviteFragment;
import com.welteria.android.ui.main.friends.invitations.facebook.FacebookInvitationFragment;
import com.welteria.android.ui.main.friends.invitations.twitter.TwitterInvitationFragment;

class InvitationActivity$InviteFriendsTabFragmentAdapter extends FragmentStatePagerAdapter {

    final InvitationActivity activity;

    public InvitationActivity$InviteFriendsTabFragmentAdapter(InvitationActivity activity) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        // A new fragment is built on every call, so no page instance is shared between calls.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new FacebookInvitationFragment();
                break;
            case 1:
                fragment = new TwitterInvitationFragment();
                break;
            case 2:
                fragment = new ContactsInviteFragment();
                break;
            default:
                fragment = new NotImplementedYetFragment();
                break;
        }

        return fragment;
    }

    /**
     * One page per tab: Facebook, Twitter and contacts.
     */
    @Override
    public final int getCount() {
        return 3;
    }

}
