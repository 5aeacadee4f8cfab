/*
 * Adapts a Twitter friend for matching: its match hash is the MD5 of the friend's name field,
 * while getScreenName returns the separate screenName field.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;
import com.welteria.android.core.friends.invites.matching.UserToMatch$UserToMD5Match;

public class TwitterMatchingService$TwitterUser extends UserToMatch$UserToMD5Match {
    public final TwitterFriendsResponse.TwitterFriend friend;

    public TwitterMatchingService$TwitterUser(TwitterFriendsResponse.TwitterFriend friend) {
        this.friend = friend;
    }

    @Override
    protected final String getSourceValue() {
        // A null name gives a null hash, which findMatches leaves out of the request.
        return friend.name;
    }

    @Override
    public final String getScreenName() {
        return friend.screenName;
    }
}
