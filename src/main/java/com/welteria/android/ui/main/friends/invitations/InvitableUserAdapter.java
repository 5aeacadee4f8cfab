/*
 * List adapter that shows one MatchingResult per row of invitable friends. newView inflates the
 * row layout, and bindView fills it from the result.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.welteria.android.ui.main.friends.invitations.view.InvitableFriendListItemView;

import java.util.List;

public class InvitableUserAdapter extends BindableArrayAdapter {

    public InvitableUserAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public final View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // Passing false for attachToRoot lets the list attach the row itself, while the container
        // still supplies the layout parameters.
        return inflater.inflate(R.layout.view_invitable_friend_list_item, container, false);
    }

    @Override
    public final void bindView(Object object, int position, View view) {
        // Each list element must be a MatchingResult, and the inflated layout's root must be an
        // InvitableFriendListItemView, or the casts throw. An unmatched contact is shown with its
        // screen name and an empty nickname.
        MatchingResult result = (MatchingResult) object;
        ((InvitableFriendListItemView) view).bindItem(result.contact.getScreenName(), result.isMatched() ? result.matchedUser.nickname : "", result.friendshipLevel, position);
    }

}
