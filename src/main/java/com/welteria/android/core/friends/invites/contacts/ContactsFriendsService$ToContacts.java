package com.welteria.android.core.friends.invites.contacts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContactsFriendsService$ToContacts implements Func1 {

    @Override
    public final Object call(Object cursor) {
        final List<ContactsFriendsService$Contact> contacters = new ArrayList();

        Cursor cursor2 = (Cursor) cursor;
        // Rewinds so every row is read, even if the cursor was moved before.
        cursor2.moveToPosition(-1);
        while (cursor2.moveToNext()) {
            // Columns are read by position as lookup key, name and number, so the query projection
            // must keep that order.
            ContactsFriendsService$Contact contact = new ContactsFriendsService$Contact(cursor2.getString(0), cursor2.getString(1), cursor2.getString(2));
            contacters.add(contact);
        }

        cursor2.close();

        return Observable.just(contacters);
    }
}
