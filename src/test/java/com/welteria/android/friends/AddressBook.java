/*
 * Serves contacts under ContactsContract.AUTHORITY from rows a test supplies. install() stores the
 * rows in a static list and registers the provider with Robolectric, and query() answers from that
 * list: e-mail rows for the e-mail URI, phone rows for any other URI. install() must run before
 * the app queries contacts.
 */
package com.welteria.android.friends;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;

import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;

/** The device's contacts provider, answering the app's e-mail and phone queries over a test's contacts. */
public final class AddressBook extends ContentProvider {
  /**
   * Static, so the instance Robolectric creates sees what install() stored. Each install()
   * replaces the list rather than adding to it.
   */
  private static List<String[]> contacts;

  /** Installs the provider with these contacts, by name, each {lookup key, name, e-mail, phone or null}. */
  static void install(String[]... byName) {
    contacts = Arrays.asList(byName);
    Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
  }

  /** E-mails: lookup key, name and address by name; phones: the number of the contact asked for. */
  @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
    // The cursor's columns are the caller's projection, so e-mail queries must ask for exactly
    // three columns (key, name, address) and phone queries for exactly one.
    MatrixCursor cursor = new MatrixCursor(projection);
    boolean emails = uri.equals(Email.CONTENT_URI);
    for (String[] contact : contacts) {
      String value = emails ? contact[2] : contact[3];
      // E-mail queries list every contact that has an address. Phone queries also match args[0]
      // against the lookup key, so a query for "k-zoe" gives no row because Zoe's phone is null.
      if (value != null && (emails || contact[0].equals(args[0]))) {
        cursor.addRow(emails ? new Object[] {contact[0], contact[1], value} : new Object[] {value});
      }
    }
    return cursor;
  }

  @Override public boolean onCreate() {
    return true;
  }

  // Read-only
  @Override public String getType(Uri uri) { return null; }
  @Override public Uri insert(Uri uri, ContentValues values) { return null; }
  @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
  @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
