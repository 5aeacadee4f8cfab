package com.welteria.android.core.friends;

import com.welteria.android.core.friends.invites.IncomingInvitesStore;

import javax.inject.Inject;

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
}
