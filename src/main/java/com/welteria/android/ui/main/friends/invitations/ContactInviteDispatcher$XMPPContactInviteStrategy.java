/*
 * Handles contacts already matched to a registered user who is not yet a friend by showing the
 * invitation confirmation dialog.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.support.v4.app.FragmentManager;

import com.welteria.android.core.friends.invites.FriendshipLevel;
import com.welteria.android.core.friends.invites.matching.MatchingResult;

public class ContactInviteDispatcher$XMPPContactInviteStrategy implements ContactInviteDispatcher$ContactInviteStrategy {

    private final FragmentManager fragmentManager;

    public ContactInviteDispatcher$XMPPContactInviteStrategy(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final boolean matches(MatchingResult matchingResult) {
        // Unlike the email/SMS strategy, this strategy does not check the contact type. Any
        // matched result with level NONE qualifies.
        return matchingResult.isMatched()
                    && FriendshipLevel.NONE.equals(matchingResult.friendshipLevel);
    }

    @Override
    public final void handle(MatchingResult matchingResult) {
        InvitationConfirmationDialogFragment.showForMatch(fragmentManager, matchingResult);
    }

}
