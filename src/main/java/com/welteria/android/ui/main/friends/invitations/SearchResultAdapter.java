/*
 * A list adapter for user search results. newView inflates an invitable-friend row, and bindView
 * fills that row from the SearchService$FoundUser at each position.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.invites.FriendshipLevel;
import com.welteria.android.core.friends.search.SearchService$FoundUser;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.welteria.android.ui.main.friends.invitations.view.InvitableFriendListItemView;

import java.util.List;

/**
 * Adapter for search results.
 */
public class SearchResultAdapter extends BindableArrayAdapter {

    @Override
    public final View newView(LayoutInflater inflater, int position, ViewGroup container) {
        return inflater.inflate(R.layout.view_invitable_friend_list_item, container, false);
    }

    @Override
    public final void bindView(Object item, int position, View view) {
        // Items must be SearchService$FoundUser and the inflated root must be
        // InvitableFriendListItemView, or these casts throw.
        SearchService$FoundUser model = (SearchService$FoundUser) item;
        InvitableFriendListItemView friendListItemView = (InvitableFriendListItemView) view;
        // The friendship level comes from model.friend, the same field that showForSearchUser
        // checks for null to decide whether an invitation is offered.
        friendListItemView.bindItem(model.user.getFullName(), model.user.nickname, FriendshipLevel.fromFriend(model.friend), position);
    }

    public SearchResultAdapter(Context context, List models) {
        super(context, models);
    }
}
