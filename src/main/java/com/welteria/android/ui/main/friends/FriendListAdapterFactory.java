/*
 * Adds friend list sections to a MergeAdapter; each section is a header view followed by an
 * adapter over that section's friends. Sections appear in the order callers add them, and an empty
 * friend list adds nothing, not even its header.
 */
package com.welteria.android.ui.main.friends;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.dapper.welteria.R;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.friends.view.FriendListItemView$OnFriendsActionClickedListener;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

public class FriendListAdapterFactory {

    final FragmentActivity activity;
    private final Picasso picasso;

    @Inject
    public FriendListAdapterFactory(FragmentActivity activity, Picasso picasso) {
        this.activity = activity;
        this.picasso = picasso;
    }

    final void addFriendSection(MergeAdapter adapter, List<Friend> friends, String title,
                                ListView parent, boolean withInviteButton, FriendListItemView$OnFriendsActionClickedListener listener) {
        if (!friends.isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflating against the parent with attachToRoot false gives the header the ListView's
            // layout params without adding it to the list, because the MergeAdapter supplies it as
            // a row.
            TextView headerView = (TextView) inflater.inflate(R.layout.view_list_section_header,
                    parent, false);
            headerView.setText(title);

            adapter.addView(headerView);
            adapter.addAdapter(new FriendsListAdapter(activity, friends, picasso, withInviteButton, listener));
        }
    }
}
