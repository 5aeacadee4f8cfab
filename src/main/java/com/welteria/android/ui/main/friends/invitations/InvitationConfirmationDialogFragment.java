/*
 * Asks the user to confirm a friend invitation and, on "yes", passes the stored jid and nickname
 * to InvitationSender. Three static entry points build the fragment from a match result, a search
 * hit or a Friend. Each one returns early for people who are already connected, and each stores
 * jid, full name and nickname as fragment arguments through FragmentBuilder. onCreate injects the
 * sender and reads those arguments back, and onCreateDialog then uses them for the message and the
 * button. Keeping the data in arguments lets it survive when the framework re-creates the
 * fragment.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.dapper.welteria.R;
import com.welteria.android.command.invite.InvitationSender;
import com.welteria.android.core.api.backend.model.reqresp.UserResponse;
import com.welteria.android.core.friends.invites.FriendshipLevel;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.search.SearchService$FoundUser;
import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.common.FragmentBuilder;

import javax.inject.Inject;

/**
 * Simple confirmation dialog.
 * Calls the {@link InvitationSender} if the user presses "yes".
 */
public class InvitationConfirmationDialogFragment extends DialogFragment {

    /**
     * These keys are shared by create and onCreate; renaming a key on only one side makes onCreate
     * read null.
     */
    private static final String ARG_JID = "ARG_JID";
    private static final String ARG_NAME = "ARG_NAME";
    private static final String ARG_NICKNAME = "ARG_NICKNAME";
    @Inject
    InvitationSender invitationSender;

    String jid;

    String nickname;

    private String name;

    /**
     * The framework re-creates fragments through this public empty constructor, so all data must
     * travel in the arguments.
     */
    public InvitationConfirmationDialogFragment() {
    }

    private static InvitationConfirmationDialogFragment createForUser(UserResponse.User user) {
        return create(user.jid, user.getFullName(), user.nickname);
    }

    private static InvitationConfirmationDialogFragment create(String jid, String fullName, String nickname) {
        return FragmentBuilder.newBuilder(new InvitationConfirmationDialogFragment())
                .putString(ARG_JID, jid)
                .putString(ARG_NAME, fullName)
                .putString(ARG_NICKNAME, nickname)
                .build();
    }

    /**
     * Convenience static method for showing the dialog from a match result.
     */
    public static void showForMatch(FragmentManager fragmentManager, MatchingResult matchingResult) {
        // The dialog appears only for a registered match whose friendship level equals NONE; an
        // unregistered contact, any other level or a null level returns without showing anything.
        if (!matchingResult.isRegistered() || !FriendshipLevel.NONE.equals(matchingResult.friendshipLevel)) {
            return;
        }
        InvitationConfirmationDialogFragment dialogFragment = createForUser(matchingResult.matchedUser);
        // The dialog is shown with a null tag, so it cannot later be found by tag.
        dialogFragment.show(fragmentManager, null);
    }

    /**
     * Convenience static method for showing the dialog from a {@link com.welteria.android.core.friends.search.SearchService$FoundUser}
     */
    public static void showForSearchUser(FragmentManager fragmentManager, SearchService$FoundUser foundUser) {
        // A search hit that already carries a friend entry is skipped.
        if (foundUser.friend != null) {
            return;
        }
        InvitationConfirmationDialogFragment dialogFragment = createForUser(foundUser.user);
        dialogFragment.show(fragmentManager, null);
    }

    /**
     * Convenience static method for showing the dialog from a {@link com.welteria.android.core.friends.model.Friend}
     */
    public static void showForFriend(FragmentManager fragmentManager, Friend friend) {
        // Any non-null subscription status counts as an existing relationship; only friends
        // without a status get the dialog.
        if (friend.getSubscriptionStatus() != null) {
            return;
        }
        InvitationConfirmationDialogFragment dialogFragment = create(
                friend.getJid(),
                friend.getFullName(),
                friend.getNickname());
        dialogFragment.show(fragmentManager, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen here, before onCreateDialog, because the positive button calls
        // invitationSender.
        BaseActivity.from(getActivity()).inject(this);
        jid = getArguments().getString(ARG_JID);
        name = getArguments().getString(ARG_NAME);
        nickname = getArguments().getString(ARG_NICKNAME);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The name only fills the message text, and the "no" button has a null listener, so it
        // simply closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.invitation_confirm_dialog_title)
                .setMessage(getString(R.string.invitation_confirm_dialog_message, name))
                .setPositiveButton(R.string.yes, (dialog, which) -> invitationSender.sendInvitation(jid, nickname))
                .setNegativeButton(R.string.no, null)
                .create();
    }
}
