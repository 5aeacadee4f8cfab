/*
 * Row of the friend list. onFinishInflate resolves the child views, and bind fills the name texts,
 * loads the avatar through Picasso, sets the action button's visibility and its icon from
 * iconForSubscriptionStatus, and replaces both click listeners. Because every bind sets new
 * listeners, a recycled row always reports the friend it was last bound to.
 */
package com.welteria.android.ui.main.friends.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.squareup.picasso.Picasso;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;

/**
 * Row of the friend list: avatar, full name, nickname and an action button whose icon follows the
 * friend's subscription status. Views are looked up in onFinishInflate, so bind works only on
 * inflated instances.
 */
public class FriendListItemView extends LinearLayout {

    /**
     * These four fields stay null until onFinishInflate runs.
     */
    ImageView avatarView;

    TextView fullNameView;

    TextView nicknameView;

    ImageButton actionButton;

    public FriendListItemView(Context context) {
        super(context);
    }

    public FriendListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        avatarView = (ImageView) findViewById(R.id.friend_avatar_view);
        fullNameView = (TextView) findViewById(R.id.friend_full_name_view);
        nicknameView = (TextView) findViewById(R.id.friend_nickname_view);
        actionButton = (ImageButton) findViewById(R.id.friend_action_button);
    }

    /**
     * Shows the friend. The action button shows only with showAction and reports onFriendAction;
     * a tap on the avatar reports onFriendClick.
     */
    public final void bind(final Friend friend, Picasso picasso, boolean showAction,
                           final FriendListItemView$OnFriendsActionClickedListener listener) {
        fullNameView.setText(friend.getFullName());
        // The nickname is shown with an @ prefix, so nickname "ana" becomes "@ana".
        nicknameView.setText("@" + friend.getNickname());
        // A missing avatar clears the image, so a recycled row shows no other friend's face.
        picasso.load(TextUtils.isEmpty(friend.getAvatarUrl()) ? null : friend.getAvatarUrl()).into(avatarView);

        // GONE frees the button's space in the row; its icon and listener are still set while it
        // is hidden.
        actionButton.setVisibility(showAction ? View.VISIBLE : View.GONE);
        actionButton.setImageResource(iconForSubscriptionStatus(friend.getSubscriptionStatus()));
        // Each bind installs a new listener that captures this bind's friend, replacing the one
        // from the row's previous use.
        actionButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFriendAction(friend);
            }
        });
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFriendClick(friend);
            }
        });
    }

    /**
     * No status: invite; SUBSCRIBED: already a friend; any other status: waiting.
     */
    private static int iconForSubscriptionStatus(Friend$SubscriptionStatus status) {
        // A null status comes before the equals check and selects the invite icon.
        if (status == null) {
            return R.drawable.ic_friendinvite_invite;
        }
        // Comparing an enum constant with equals behaves like ==.
        if (Friend$SubscriptionStatus.SUBSCRIBED.equals(status)) {
            return R.drawable.ic_friendinvite_alredy_friend;
        }
        return R.drawable.ic_friendinvite_waiting;
    }
}
