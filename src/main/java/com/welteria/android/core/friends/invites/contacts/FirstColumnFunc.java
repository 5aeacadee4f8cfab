package com.welteria.android.core.friends.invites.contacts;

import android.database.Cursor;

import rx.functions.Func1;

// Returns the first column of the first row, or null when the cursor is empty; the cursor is closed.
public final class FirstColumnFunc implements Func1 {

    private FirstColumnFunc() { }

    public static Func1 create() {
        return INSTANCE;
    }

    private static final FirstColumnFunc INSTANCE = new FirstColumnFunc();

    @Override
    public Object call(Object obj) {
        Cursor cursor = (Cursor) obj;
        String firstColumn = null;
        // Both branches close the cursor, so the caller must not touch it afterwards.
        if (cursor.getCount() == 0) {
            cursor.close();
        } else {
            cursor.moveToFirst();
            // A row can exist and still give null here if that column holds null.
            firstColumn = cursor.getString(0);
            cursor.close();
        }
        return firstColumn;
    }

}
