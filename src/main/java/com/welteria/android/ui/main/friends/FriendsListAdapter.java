/*
 * Array adapter for friend rows. Each row is inflated from the friend list item layout and filled
 * by FriendListItemView.bind, which receives the Friend, the shared Picasso instance, the
 * showInviteAction flag and the action listener. Every row of one adapter gets the same flag and
 * listener.
 */
package com.welteria.android.ui.main.friends;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.welteria.android.ui.main.friends.view.FriendListItemView;
import com.welteria.android.ui.main.friends.view.FriendListItemView$OnFriendsActionClickedListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FriendsListAdapter extends BindableArrayAdapter<Friend> {

    private final Picasso picasso;

    private final boolean showInviteAction;

    private final FriendListItemView$OnFriendsActionClickedListener actionListener;

    public FriendsListAdapter(Context context, List<Friend> items, Picasso picasso, boolean showInviteAction, FriendListItemView$OnFriendsActionClickedListener actionListener) {
        super(context, items);
        this.picasso = picasso;
        this.showInviteAction = showInviteAction;
        this.actionListener = actionListener;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // attachToRoot is false because the list adds the row itself; the container is passed only
        // so the layout parameters apply.
        return inflater.inflate(R.layout.view_friend_list_item, container, false);
    }

    @Override
    public void bindView(Friend item, int position, View view) {
        // The cast requires the row layout's root to be a FriendListItemView; otherwise it throws
        // ClassCastException.
        FriendListItemView itemView = (FriendListItemView) view;
        itemView.bind(item, picasso, showInviteAction, actionListener);
    }

    @Override
    public void setItems(List<Friend> items) {
        super.setItems(items);
    }
}
