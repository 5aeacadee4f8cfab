/*
 * Response with a list of users and its own paging info; it extends BaseResponse rather than
 * PagedResponse, so GenericPager cannot be applied to it. Each user carries names, matcher strings
 * and an optional avatar.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import com.welteria.android.core.api.backend.model.reqresp.common.PagingInfo;
import com.welteria.android.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class UserResponse extends BaseResponse {
    public final List<User> response;
    public final PagingInfo paged;

    /**
     * Only list and paging are set; meta and errors stay null through the implicit base
     * constructor, so hasErrors returns false.
     */
    public UserResponse(List<User> response, PagingInfo paged) {
        this.response = response;
        this.paged = paged;
    }

    public static class User {
        public final String jid;
        public final String nickname;
        public final Avatar avatar;
        public final String emailMatcher;
        public final String fbUidMatcher;
        public final String twUidMatcher;
        public final String firstName;
        public final String lastName;

        private User() {
            jid = "";
            nickname = "";
            avatar = null;
            emailMatcher = "";
            fbUidMatcher = "";
            twUidMatcher = "";
            firstName = "";
            lastName = "";
        }

        /**
         * Each part goes through StringUtils.nullToEmpty before joining with one space, so the
         * space is always present: "Ann" and "" give "Ann ".
         */
        public String getFullName() {
            return StringUtils.nullToEmpty(firstName) + " " + StringUtils.nullToEmpty(lastName);
        }
    }

    /**
     * Serializable, unlike User, so an avatar instance on its own can go through Java
     * serialization.
     */
    public static class Avatar implements Serializable {
        public final long id;
        public final String url;

        public Avatar(long id, String url) {
            this.id = id;
            this.url = url;
        }
    }
}
