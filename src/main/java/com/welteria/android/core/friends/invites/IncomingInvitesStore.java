package com.welteria.android.core.friends.invites;

import com.welteria.android.core.friends.model.Friend;

import java.util.List;

import rx.Observable;

/**
 * IncomingInvitesStore holds received presence subscription friend requests which haven't yet
 * been accepted by adding the incoming friend to our friend roster.
 */
public interface IncomingInvitesStore {

    void add(Friend friend);

    void removeByJid(String jid);

    /**
     * The repository calls this on each roster sync with every friend now on the roster.
     */
    void removeAll(List<Friend> friends);

    void clear();

    Observable<List<Friend>> observe();

}
