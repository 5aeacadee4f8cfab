/*
 * Click listener that bindResults installs on the result list. It takes the clicked item from the
 * list's adapter and opens the invitation confirmation dialog for that user through the view's
 * injected FragmentManager.
 */
package com.welteria.android.ui.main.friends.invitations.view;

import android.view.View;
import android.widget.AdapterView;

import com.welteria.android.core.friends.search.SearchService$FoundUser;
import com.welteria.android.ui.main.friends.invitations.InvitationConfirmationDialogFragment;

class FriendSearchView$ShowInviteDialogOnItemClick implements AdapterView.OnItemClickListener {

    private final FriendSearchView searchView;

    FriendSearchView$ShowInviteDialogOnItemClick(FriendSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires getItem to return a SearchService$FoundUser; the adapters that
        // PresentResult installs are filled from result.value.foundUsers.
        SearchService$FoundUser result = (SearchService$FoundUser) parent.getAdapter().getItem(position);
        InvitationConfirmationDialogFragment.showForSearchUser(searchView.fragmentManager, result);
    }

}
