package com.welteria.android.ui.main.chat;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.chat.view.ChatListItemView$Content;

import rx.functions.Func1;

/**
 * Maps one jid to an Observable of row content. It looks up the friend by jid and pairs each
 * friend emitted with the last stored message for that jid.
 */
class ChatListFragment$ChatToContent implements Func1 {
    final ChatListFragment fragment;

    ChatListFragment$ChatToContent(ChatListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object o)
    {
        String jid = (String) o;
        Func1<Friend, ChatListItemView$Content> toContent =
                friend -> new ChatListItemView$Content(friend, this.fragment.chatStore.getLastMessage(jid));
        return this.fragment.friendRepository.getFriendByJid(jid).map(toContent);
    }

}
