/*
 * Reads every cursor row into a Contact, taking column 0 as the lookup key, 1 as the name and 2 as
 * the address. It then closes the cursor and emits the list as one item for flatMap.
 */
package com.welteria.android.core.friends.invites.contacts;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ContactsFriendsService$ToContacts implements Func1 {

    @Override
    public final Object call(Object obj) {
        final List<ContactsFriendsService$Contact> contacts = new ArrayList();

        Cursor cursor = (Cursor) obj;
        // Rewinds to before the first row so that the loop starts at row 0; an empty cursor yields
        // an empty list.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            ContactsFriendsService$Contact contact = new ContactsFriendsService$Contact(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            contacts.add(contact);
        }

        cursor.close();

        return Observable.just(contacts);
    }
}
