/*
 * Pairs one matched input with its outcome, and answers the two questions callers ask of it from
 * matchedUser alone.
 */
package com.welteria.android.core.friends.invites.matching;

import android.text.TextUtils;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.invites.FriendshipLevel;

/**
 * One input of a match request with what the server matched it to: matchedUser is null when
 * nobody matched, and friendshipLevel is then NONE.
 */
public class MatchingResult {
    public final UserToMatch contact;
    public final UserResponse.User matchedUser;
    public final FriendshipLevel friendshipLevel;

    public MatchingResult(UserToMatch contact, UserResponse.User matchedUser, FriendshipLevel friendshipLevel) {
        this.contact = contact;
        this.matchedUser = matchedUser;
        this.friendshipLevel = friendshipLevel;
    }

    /** The server matched an app user to this input. */
    public final boolean isMatched() {
        return matchedUser != null;
    }

    /** The matched app user has a chat account (jid), so an invitation can reach them. */
    public final boolean isRegistered() {
        // TextUtils.isEmpty is true for null and for the empty string, so a user matched without a
        // jid counts as matched but not registered. Registered always implies matched.
        return matchedUser != null && !TextUtils.isEmpty(matchedUser.jid);
    }
}
