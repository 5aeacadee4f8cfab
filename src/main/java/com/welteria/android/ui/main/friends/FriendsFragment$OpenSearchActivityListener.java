/*
 * Opens the invitation screen when the filter results' search-more entry is clicked, and hands
 * over the text currently typed in the query field.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.ui.main.friends.invitations.InvitationActivity;
import com.welteria.android.ui.main.friends.view.FilterFriendsView;

class FriendsFragment$OpenSearchActivityListener implements FilterFriendsView.OnSearchMoreClickListener {
        final FriendsFragment fragment;

        FriendsFragment$OpenSearchActivityListener(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSearchMoreClick() {
            // The text is read at click time, so it is the latest query and may be empty.
            InvitationActivity.start(this.fragment.getActivity(), this.fragment.friendFindQueryView.getText().toString());
        }
    }
