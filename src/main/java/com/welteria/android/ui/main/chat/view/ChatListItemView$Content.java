/*
 * Immutable pair for one chat list row; both fields are set once in the constructor, which checks
 * neither for null.
 */
package com.welteria.android.ui.main.chat.view;

import com.welteria.android.core.chat.model.Message;
import com.welteria.android.core.friends.model.Friend;

/**
 * One row of the chat list: the friend and the newest message of the chat with them.
 */
public class ChatListItemView$Content {

    public final Friend friend;
    public final Message lastMessage;

    public ChatListItemView$Content(Friend friend, Message lastMessage) {
        this.friend = friend;
        this.lastMessage = lastMessage;
    }
}
