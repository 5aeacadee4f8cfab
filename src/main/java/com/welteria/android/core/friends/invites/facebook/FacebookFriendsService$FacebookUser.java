/*
 * Wraps a Graph API user for matching: the user's id is the value matched on, and the user's name
 * is the screen name. ToFacebookUserFunc builds one for each friend.
 */
package com.welteria.android.core.friends.invites.facebook;

import com.facebook.model.GraphUser;
import com.welteria.android.core.friends.invites.matching.UserToMatch$UserToMD5Match;

public class FacebookFriendsService$FacebookUser extends UserToMatch$UserToMD5Match {

    private final GraphUser user;

    public FacebookFriendsService$FacebookUser(GraphUser user) {
        this.user = user;
    }

    @Override
    protected final String getSourceValue() {
        return this.user.getId();
    }

    @Override
    public final String getScreenName() {
        return this.user.getName();
    }

}
