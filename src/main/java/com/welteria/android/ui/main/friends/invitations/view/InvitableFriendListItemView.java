/*
 * List row for an invitable friend. onFinishInflate binds the child views, and bindItem fills in
 * the names, alternates the background by position and picks a status icon from the friendship
 * level. The row must be inflated from XML before bindItem is called, because neither constructor
 * binds the child fields.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.invites.FriendshipLevel;

public class InvitableFriendListItemView extends LinearLayout {

    TextView fullNameView;

    TextView nicknameView;

    ImageView invitationStatusView;

    public InvitableFriendListItemView(Context context) {
        super(context);
    }

    public InvitableFriendListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bindItem(String fullName, String nickname, FriendshipLevel friendshipLevel, int position) {
        fullNameView.setText(fullName);

        nicknameView.setText(nickname);

        // Even positions use background_light and odd positions use background, so rows 0, 2 and 4
        // are light; getColor resolves the resource id to a colour value.
        int bgColor = position % 2 == 0 ? R.color.background_light : R.color.background;
        setBackgroundColor(getResources().getColor(bgColor));

        final int invitationImage;
        // Any level other than IN_FRIENDS or ALREADY_INVITED falls through to the invite icon,
        // while a null level throws NullPointerException at the switch.
        switch (friendshipLevel) {
            case IN_FRIENDS:
                invitationImage = R.drawable.ic_friendinvite_alredy_friend;
                break;
            case ALREADY_INVITED:
                invitationImage = R.drawable.ic_friendinvite_waiting;
                break;
            default:
                invitationImage = R.drawable.ic_friendinvite_invite;
                break;
        }
        invitationStatusView.setImageResource(invitationImage);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation has finished, when the child views exist.
        ButterKnife.inject(this);
    }
}
