/*
 * Turns a server match response into one MatchingResult per local user: it indexes the response
 * users by a key each subclass picks, then looks up each local user's match hash in that index.
 * Users with a hit get a friendship level from the friend repository; users without one get NONE.
 * Results keep the order and size of the matches list.
 */
package com.welteria.android.core.friends.invites.matching;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.FriendshipLevel;
import com.welteria.android.core.friends.model.Friend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func1;
import rx.observables.BlockingObservable;

public abstract class UserCombiner<T extends UserToMatch> implements Func1<UserResponse, List<MatchingResult>> {
    private final FriendRepository friendRepository;
    protected final List<T> matches;

    public UserCombiner(List<T> matches, FriendRepository friendRepository) {
        this.matches = matches;
        this.friendRepository = friendRepository;
    }

    /**
     * Must return the response field holding the same hash string the client sent, since lookup
     * uses exact string equality.
     */
    protected abstract String matchKey(UserResponse.User user);

    @Override
    public final List<MatchingResult> call(UserResponse userResponse) {
        Map<String, UserResponse.User> users = new HashMap<>();

        // Build a lookup map.
        for (UserResponse.User user : userResponse.response) {
            String key = matchKey(user);
            // A later user with the same key replaces an earlier one in the map.
            users.put(key, user);
        }

        // Build result.
        List<MatchingResult> result = new ArrayList<>(this.matches.size());
        for (T match : this.matches) {
            UserResponse.User responseUser = users.get(match.getMatchHash());
            Friend resolvedFriend;
            FriendshipLevel friendshipLevel;
            if (responseUser == null) {
                friendshipLevel = FriendshipLevel.NONE;
            } else {
                // Blocks the calling thread until the repository observable emits or completes; an
                // empty one yields null, which is passed on to FriendshipLevel.fromFriend.
                resolvedFriend = BlockingObservable.from(friendRepository.getFriendByJid(responseUser.jid)).firstOrDefault(null);
                friendshipLevel = FriendshipLevel.fromFriend(resolvedFriend);
            }

            result.add(new MatchingResult(match, responseUser, friendshipLevel));
        }

        return result;
    }
}
