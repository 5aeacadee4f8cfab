package com.welteria.android.core.friends.invites.contacts;

import android.content.Context;
import android.provider.ContactsContract;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import javax.inject.Inject;

/**
 * Holds what the contacts invite flow needs: matching service, Android context and friend
 * repository. Instances are built through the generated inject adapter.
 */
public class ContactsFriendsService {

    @Inject
    public ContactsFriendsService(MatchingService matchingService, Context context, FriendRepository friendRepository) {
        this.matchingService = matchingService;
        this.context = context;
        this.friendRepository = friendRepository;
    }

    /**
     * Fields are public and final, so collaborators can read them but never replace them.
     */
    public final MatchingService matchingService;
    public final Context context;
    public final FriendRepository friendRepository;

    // Columns read per contact row: lookup key, display name and data value.
    public static final String[] projectionColumns = new String[] {
        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    };
}
