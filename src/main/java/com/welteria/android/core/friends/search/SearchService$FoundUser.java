/*
 * One search hit: the backend user together with the local friend record that shares its JID.
 */
package com.welteria.android.core.friends.search;

import android.support.annotation.Nullable;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.model.Friend;

public class SearchService$FoundUser {
        public final UserResponse.User   user;
        /**
         * Null when the repository held no friend with the user's JID.
         */
        @Nullable
        public final Friend friend;

        SearchService$FoundUser(UserResponse.User user, Friend friend) {
            this.user = user;
            this.friend = friend;
        }
    }
