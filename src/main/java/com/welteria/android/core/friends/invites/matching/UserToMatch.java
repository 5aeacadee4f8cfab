package com.welteria.android.core.friends.invites.matching;

/**
 * A null match hash keeps the user out of the server request.
 */
public interface UserToMatch {
    /**
     * Returns the string used for matching the user.
     */
    String getMatchHash();

    /**
     * Returns the user's screen name.
     */
    String getScreenName();
}
