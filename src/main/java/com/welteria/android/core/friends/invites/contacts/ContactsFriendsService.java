package com.welteria.android.core.friends.invites.contacts;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.core.friends.invites.matching.MatchingService;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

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

    /**
     * Matches every e-mail address in the contacts against app users by its hash, again whenever
     * the friend list changes (the friendship levels follow it).
     */
    public Observable<List<MatchingResult>> watchUnmatchedUsers() {
        Observable<List<MatchingResult>> matches = query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, projectionColumns, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_PRIMARY + " ASC")
                .flatMap(new ContactsFriendsService$ToContacts())
                .flatMap(EmailMatchesFunc.create(matchingService));
        return friendRepository.getFriends().switchMap(ObservableIdentityFunc.create(matches));
    }

    /**
     * The contact's e-mail address with the first phone number of the same contact, if any.
     */
    public Observable<ContactsFriendsService$ContactDetails> getContactDetails(ContactsFriendsService$Contact contact) {
        return query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + " = ?", new String[] {ContactsFriendsService$Contact.getLookupKey(contact)}, null)
                .map(FirstColumnFunc.create())
                .map(ContactDetailsFunc.create(contact));
    }

    // Runs the query on subscription; a missing contacts provider (null cursor) reads as no rows.
    private Observable<Cursor> query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        return Observable.defer(() -> {
            Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
            return Observable.just(cursor != null ? cursor : new MatrixCursor(projection));
        });
    }
}
