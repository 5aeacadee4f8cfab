/*
 * Response holding a list of friends, each with a name and a screen name, plus previous and next
 * cursor values.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import java.util.Collections;
import java.util.List;

public class TwitterFriendsResponse {
    public final long previousCursor;
    public final long nextCursor;

    public final List<TwitterFriend> users;

    /**
     * The private constructor leaves both cursors at zero and the user list empty unless something
     * sets them otherwise.
     */
    private TwitterFriendsResponse() {
        this.previousCursor = 0;
        this.nextCursor = 0;
        this.users = Collections.emptyList();
    }

    public static final class TwitterFriend {
        public final String name;
        public final String screenName;

        private TwitterFriend() {
            this.name = "";
            this.screenName = "";
        }
    }
}
