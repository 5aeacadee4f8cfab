package com.welteria.android.core.friends;

import com.welteria.android.core.friends.invites.IncomingInvitesStore;

import javax.inject.Inject;

import rx.Observable;

/**
 * Holds only its two injected dependencies and exposes them as public fields.
 */
public class FriendListService {
    public final FriendRepository friendRepository;
    public final IncomingInvitesStore invitesStore;

    @Inject
    public FriendListService(FriendRepository friendRepository,
                             IncomingInvitesStore invitesStore) {
        this.friendRepository = friendRepository;
        this.invitesStore = invitesStore;
    }

    /**
     * Emits the friends split by subscription status, with the pending invites, again on every
     * change of either.
     */
    public Observable<FriendListService$FriendListContent> getFriendListContent() {
        return Observable.combineLatest(friendRepository.getFriends(), invitesStore.observe(), new FriendListService$CombineContent(this));
    }
}
