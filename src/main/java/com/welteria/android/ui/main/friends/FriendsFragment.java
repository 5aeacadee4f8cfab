/*
 * Shows the user's friends in three sections and lets the user filter, invite, chat or manage
 * friendships. onActivityCreated starts a subscription to the friend list service, and showFriends
 * rebuilds the list adapter on each emission. The query field feeds its text changes to a filter
 * view, which is given the FriendRepository. The finishAfterSelect flag, read from the arguments
 * in onCreate, switches the screen into a pick mode: the query field is shown, the title changes,
 * and actions on subscribed friends start a chat and finish the activity. Taps, row actions and
 * the add menu item are handled by small helper listener classes and the action flow controller.
 */
package com.welteria.android.ui.main.friends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.commonsware.cwac.merge.MergeAdapter;
import com.dapper.welteria.R;
import com.welteria.android.core.friends.FriendListService;
import com.welteria.android.core.friends.FriendListService$FriendListContent;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.friends.invitations.InvitationActivity;
import com.welteria.android.ui.main.friends.view.FilterFriendsView;
import com.welteria.android.ui.main.friends.view.FriendListItemView$OnFriendsActionClickedListener;
import com.welteria.android.ui.rx.EditTextObservable;

import javax.inject.Inject;

import rx.functions.Action1;

public class FriendsFragment extends ChatUIFragment {

    private static final String ARG_FINISH_AFTER_SELECT = "ARG_FINISH_AFTER_SELECT";

    @Inject
    FriendRepository friendRepository;

    @Inject
    FriendListService friendListService;

    @Inject
    FriendListAdapterFactory adapterFactory;

    EditText friendFindQueryView;

    AdapterViewWrapper friendsListWrapper;

    FilterFriendsView friendFindResultView;

    @Inject
    FriendshipActionFlowController actionFlowController;

    /**
     * Stays false when the fragment has no arguments, for example when it is created with the
     * plain constructor rather than newInstance.
     */
    boolean finishAfterSelect = false;

    public static Fragment newInstance() {
        // Every fragment built here is in pick mode; the flag goes into the arguments bundle,
        // which Android keeps when it re-creates the fragment.
        return FragmentBuilder.newBuilder(new FriendsFragment()).putBoolean(ARG_FINISH_AFTER_SELECT, true).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked for this fragment.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            // getBoolean gives false when the key is absent.
            finishAfterSelect = getArguments().getBoolean(ARG_FINISH_AFTER_SELECT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each emission of the subscription reaches showFriends on the main thread.
        subscribe(new FriendsFragment$FriendsSubscription(this));

        // The filter view gets the repository and the search-more listener before it subscribes to
        // the query's text changes.
        friendFindResultView.setFriendRepository(friendRepository);
        friendFindResultView.setOnSearchMoreClickListener(new FriendsFragment$OpenSearchActivityListener(this));
        friendFindResultView.subscribe(EditTextObservable.editTextChangeObservable(friendFindQueryView), errorHandler());
        // In the plain friends screen the field is GONE, so the filter's text feed receives no
        // typing.
        friendFindQueryView.setVisibility(finishAfterSelect ? View.VISIBLE : View.GONE);

        // Row taps are routed by subscription status: subscribed friends open a chat, all others
        // open the profile.
        friendsListWrapper.getAdapterView().setOnItemClickListener(new FriendsFragment$OnFriendClickedListener(this));

        friendsListWrapper.setEmptyText(getString(R.string.empty_friends_list_info));
        getActivity().setTitle(finishAfterSelect ? R.string.new_conversation : R.string.menu_item_friends);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.single_add_button, menu);
        // The listener returns true to mark the click as handled; it opens the invitation screen
        // with no query.
        menu.findItem(R.id.action_add).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(getActivity(), InvitationActivity.class));
            return true;
        });
    }

    /**
     * Builds a new MergeAdapter on every call and adds three sections in a fixed order, each under
     * its own header string: subscribed friends, not-subscribed friends, then invites. The wrapper
     * then swaps in this adapter in place of the old one. A single action listener instance is
     * shared by the rows of all three sections.
     */
    void showFriends(FriendListService$FriendListContent content) {
        AdapterViewWrapper wrapper = friendsListWrapper;
        FriendListAdapterFactory factory = adapterFactory;
        ListView adapterView = (ListView) friendsListWrapper.getAdapterView();
        boolean finishAfterSelect = this.finishAfterSelect;
        FriendListItemView$OnFriendsActionClickedListener listener = new FriendsFragment$1(this);

        MergeAdapter adapter = new MergeAdapter();
        factory.addFriendSection(adapter, content.subscribed, factory.activity.getString(R.string.friend_section_header_friends), adapterView, finishAfterSelect, listener);
        factory.addFriendSection(adapter, content.notSubscribed, factory.activity.getString(R.string.friend_section_header_invited_friends), adapterView, finishAfterSelect, listener);
        factory.addFriendSection(adapter, content.invites, factory.activity.getString(R.string.friend_section_header_awaiting_approval), adapterView, finishAfterSelect, listener);

        wrapper.setAdapter(adapter);
    }

    // Lets the helper classes of this screen reach the inherited error handler.
    static Action1 errorHandlerFor(FriendsFragment fragment) {
        // This is the same handler that onActivityCreated passes to the filter view.
        return fragment.errorHandler();
    }
}
