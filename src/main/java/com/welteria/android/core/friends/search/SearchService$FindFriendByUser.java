/*
 * Pairs a backend search hit with the matching local friend, if one exists, by looking it up
 * through the repository by JID.
 */
package com.welteria.android.core.friends.search;

import com.welteria.android.core.api.backend.model.reqresp.UserResponse;

import rx.Observable;
import rx.functions.Func1;

class SearchService$FindFriendByUser implements Func1<UserResponse.User, Observable<SearchService$FoundUser>> {
    final SearchService service;

    SearchService$FindFriendByUser(SearchService service) {
        this.service = service;
    }

    @Override
    public Observable<SearchService$FoundUser> call(final UserResponse.User user) {
        // firstOrDefault(null) emits null when the repository stream completes empty, so a user
        // with no local friend still yields one FoundUser.
        return service.friendRepository.getFriendByJid(user.jid).firstOrDefault(null).map(friend -> new SearchService$FoundUser(user, friend));
    }
}
