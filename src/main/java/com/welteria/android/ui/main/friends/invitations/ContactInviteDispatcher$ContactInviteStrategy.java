/*
 * Contract for contact-invite strategies: matches() decides whether a strategy applies, and
 * handle() acts on it.
 */
package com.welteria.android.ui.main.friends.invitations;

import com.welteria.android.core.friends.invites.matching.MatchingResult;

public interface ContactInviteDispatcher$ContactInviteStrategy {

    boolean matches(MatchingResult matchingResult);

    void handle(MatchingResult matchingResult);

}
