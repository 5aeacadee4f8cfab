/*
 * Pairs local users with server users through the response's fbUidMatcher field; the base
 * UserCombiner looks each user's getMatchHash up among these keys.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.FriendRepository;

import java.util.List;

public class UserCombiner$FacebookCombiner<T extends UserToMatch> extends UserCombiner<T> {
    public UserCombiner$FacebookCombiner(List<T> matches, FriendRepository friendRepository) {
        super(matches, friendRepository);
    }

    @Override
    protected final String matchKey(UserResponse.User user) {
        return user.fbUidMatcher;
    }
}
