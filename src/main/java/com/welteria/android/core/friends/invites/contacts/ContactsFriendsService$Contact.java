/*
 * Represents one address-book row, with its lookup key, display name and e-mail address, ready for
 * the inherited matching. Its lookup key is later used to query the same contact's phone numbers.
 */
package com.welteria.android.core.friends.invites.contacts;

import com.welteria.android.core.friends.invites.matching.UserToMatch$UserToMD5Match;

/**
 * getSourceValue() returns the e-mail address, so that is the value the parent class matches on.
 */
public class ContactsFriendsService$Contact extends
        UserToMatch$UserToMD5Match {

    /* package */ ContactsFriendsService$Contact(String lookupKey, String name, String address) {
        this.lookupKey = lookupKey;
        this.displayName = name;
        this.address = address;
    }

    /**
     * Static accessor because lookupKey is private; getContactDetails and ContactDetailsFunc read
     * the key through it.
     */
    public static String getLookupKey(ContactsFriendsService$Contact contact) {
        return contact.lookupKey;
    }

    private final String lookupKey;
    private final String displayName;
    /**
     * Package-visible so ContactDetailsFunc can read the address directly.
     */
    final String address;

    @Override
    protected final String getSourceValue() {
        return this.address;
    }

    @Override
    public final String getScreenName() {
        return displayName;
    }
}
