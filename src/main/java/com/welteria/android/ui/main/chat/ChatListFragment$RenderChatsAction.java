package com.welteria.android.ui.main.chat;

import com.welteria.android.core.chat.RichContentMessageParser;

import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

import rx.functions.Action1;

/**
 * Renders each emitted list of chat contents. The first list creates a ChatListAdapter and
 * installs it through the list wrapper. Later lists replace the items of the adapter already on
 * the list view.
 */
class ChatListFragment$RenderChatsAction implements Action1 {
    final ChatListFragment fragment;

    ChatListFragment$RenderChatsAction(ChatListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o)
    {
        List chats = (List) o;
        // The adapter is detected through listView while it is installed through listWrapper.
        // Later emissions reuse it only once the wrapper has placed it on listView.
        if (this.fragment.listView.getAdapter() == null) {
            // A fresh PrettyTime and RichContentMessageParser are created here for this adapter.
            this.fragment.listWrapper.setAdapter(new ChatListAdapter(this.fragment.getActivity(), chats, this.fragment.picasso, new PrettyTime(), new RichContentMessageParser(), this.fragment
                    .artworkRenderer)
            );
            return;
        }
        ((ChatListAdapter) this.fragment.listView.getAdapter()).setItems(chats);
    }
}
