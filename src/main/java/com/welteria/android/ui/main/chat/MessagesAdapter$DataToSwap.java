/*
 * Holds the friend, profile and message list that MessagesAdapter.updateData receives while a row
 * fade is running, so the end listener of that fade can apply them later.
 */
package com.welteria.android.ui.main.chat;

import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.friends.model.Friend;

import java.util.List;

final class MessagesAdapter$DataToSwap {

    final List<ChatFragment.PreParsedMessage> messages;
    final UserProfile profile;
    final Friend friend;

    MessagesAdapter$DataToSwap(
            final Friend friend, final UserProfile profile,
            final List<ChatFragment.PreParsedMessage> messages) {
        this.friend = friend;
        this.profile = profile;
        this.messages = messages;
    }
}
