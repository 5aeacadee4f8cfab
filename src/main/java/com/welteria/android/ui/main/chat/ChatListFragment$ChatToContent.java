package com.welteria.android.ui.main.chat;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.ui.main.chat.view.ChatListItemView$Content;

import rx.functions.Func1;

/**
 * Builds the row content for one jid by pairing its friend with that chat's message from
 * chatStore.
 */
class ChatListFragment$ChatToContent implements Func1 {
    final ChatListFragment fragment;

    ChatListFragment$ChatToContent(ChatListFragment paramChatListFragment)
    {
        this.fragment = paramChatListFragment;
    }

    @Override
    public final Object call(Object o)
    {
        String paramString = (String) o;
        Func1<Friend, ChatListItemView$Content> toContent =
                paramFriend -> new ChatListItemView$Content(paramFriend, this.fragment.chatStore.getMessage(paramString));
        // The message is fetched inside toContent, once per friend the repository returns.
        return this.fragment.friendRepository.getFriendByJid(paramString).map(toContent);
    }

}
