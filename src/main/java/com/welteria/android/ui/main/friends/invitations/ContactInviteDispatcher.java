/*
 * Routes a MatchingResult to the first strategy, in constructor order, whose matches() accepts it.
 * Results that no strategy accepts are ignored.
 */
package com.welteria.android.ui.main.friends.invitations;

import com.welteria.android.core.friends.invites.matching.MatchingResult;

public class ContactInviteDispatcher {

    private ContactInviteDispatcher$ContactInviteStrategy[] strategies;

    public ContactInviteDispatcher(ContactInviteDispatcher$ContactInviteStrategy... strategies) {
        this.strategies = strategies;
    }

    public final void dispatch(MatchingResult matchingResult) {
        for (ContactInviteDispatcher$ContactInviteStrategy strategy : strategies) {
            if (strategy.matches(matchingResult)) {
                strategy.handle(matchingResult);
                // Only one strategy handles a result. A result that satisfies both the matched
                // check and the phone-book check goes to whichever strategy comes first.
                break;
            }
        }
    }

}
