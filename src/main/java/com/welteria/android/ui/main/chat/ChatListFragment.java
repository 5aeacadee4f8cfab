package com.welteria.android.ui.main.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dapper.welteria.R;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.main.chat.view.ChatListItemView$Content;
import com.welteria.android.ui.main.friends.FriendsActivity;
import com.welteria.android.utils.SizeUtils;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class ChatListFragment extends ChatUIFragment {

    @Inject ChatStore chatStore;
    @Inject FriendRepository friendRepository;
    @Inject Picasso picasso;
    @Inject ArtworkRenderer artworkRenderer;

    /**
     * Both view fields are null until the view injector runs and after it resets them.
     */
    AdapterViewWrapper listWrapper;
    ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener((adapterView, itemView, position, id) -> {
            // The cast holds because RenderChatsAction installs only ChatListAdapter instances on
            // this list.
            ChatListItemView$Content chat = (ChatListItemView$Content) (
                    (ChatListAdapter) adapterView.getAdapter()
            ).getItem(position);

            // start opens the chat only if the friend's subscription status is SUBSCRIBED;
            // otherwise it shows a toast.
            ChatActivity.start(getActivity(), chat.friend);
        });
    }

    @Override
    public final Subscription createSubscription() {
        // Each emission of chat ids rebuilds and re-sorts the whole list.
        return chatStore.observeChatIds()
                .flatMap(new ChatListFragment$ChatListToContentList(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChatListFragment$RenderChatsAction(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        listView.setSelector(R.drawable.transparent);
        listView.setDivider(getResources().getDrawable(R.drawable.chat_list_divider_drawable));
        // Sets an 8 dp gap between rows, converted to pixels and truncated to an int.
        listView.setDividerHeight((int) SizeUtils.dpToPx(getActivity(), 8));
        super.onActivityCreated(savedInstanceState);

        getActivity().setTitle(R.string.menu_item_messages);
        // The wrapper shows this text while the list has no chats.
        listWrapper.setEmptyText(getString(R.string.empty_chat_list_info));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.single_add_button, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // true marks the add item as handled here, and other items are passed to the superclass.
        boolean result = true;

        if (item.getItemId() == R.id.action_add) {
            FriendsActivity.start(getActivity());
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
