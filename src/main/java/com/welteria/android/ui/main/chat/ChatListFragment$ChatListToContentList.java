package com.welteria.android.ui.main.chat;

import com.welteria.android.ui.main.chat.view.ChatListItemView$Content;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Turns a list of chat jids into an Observable that emits one list of row contents, sorted by last
 * message time with the newest first.
 */
class ChatListFragment$ChatListToContentList implements Func1 {
    final ChatListFragment fragment;

    ChatListFragment$ChatListToContentList(ChatListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final Object call(Object o)
    {
        List jids = (List) o;
        // The jids are copied into a new LinkedList before iterating, so later changes to the
        // incoming list do not affect this pass. Each jid is mapped to its row content by
        // ChatToContent.
        Observable observable = Observable.from(new LinkedList(jids)).flatMap(new ChatListFragment$ChatToContent(this.fragment));
        // newest message first
        Func2<ChatListItemView$Content, ChatListItemView$Content, Integer> comparator =
                (lhs, rhs) -> rhs.lastMessage.getTimestamp().compareTo(lhs.lastMessage.getTimestamp());
        // toSortedList emits only after every inner lookup completes. first() then takes that
        // single list. For example, timestamps 100, 300 and 200 come out in the order 300, 200,
        // 100.
        return observable.toSortedList(comparator).first();
    }

}
