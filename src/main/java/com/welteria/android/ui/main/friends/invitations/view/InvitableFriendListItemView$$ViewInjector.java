/*
 * Looks up the list row's name, nickname and status widgets by id in a source hierarchy and
 * assigns them to the row's fields; reset nulls all three again.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import butterknife.ButterKnife.Finder;

import com.dapper.welteria.R;

public class InvitableFriendListItemView$$ViewInjector {
    /**
     * findRequiredView throws if any of these ids is missing from the row's hierarchy and names
     * the field in its message.
     */
    public static void inject(Finder finder, final InvitableFriendListItemView target, Object source) {
        target.fullNameView = (android.widget.TextView) finder.findRequiredView(source, R.id.friend_full_name_view, "field 'fullNameView'");
        target.nicknameView = (android.widget.TextView) finder.findRequiredView(source, R.id.friend_nickname_view, "field 'nicknameView'");
        target.invitationStatusView = (android.widget.ImageView) finder.findRequiredView(source, R.id.friend_invitation_status_view, "field 'invitationStatusView'");
    }

    /**
     * After reset, bindItem throws NullPointerException until the row is injected again.
     */
    public static void reset(InvitableFriendListItemView target) {
        target.fullNameView = null;
        target.nicknameView = null;
        target.invitationStatusView = null;
    }
}
