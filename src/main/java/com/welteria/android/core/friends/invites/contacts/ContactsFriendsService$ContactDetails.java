/*
 * Holds what is known for inviting one contact: its lookup key, phone number and e-mail address,
 * any of which may be null. The has-checks treat null and empty strings alike.
 */
package com.welteria.android.core.friends.invites.contacts;

import android.text.TextUtils;

public class ContactsFriendsService$ContactDetails {

    /* package */ ContactsFriendsService$ContactDetails(String lookupKey, String phoneNumber, String address) {
        this.lookupKey = lookupKey;
        this.phoneNumber = phoneNumber;
        this.address = address;
    }

    public final String lookupKey;
    public final String phoneNumber;
    public final String address;

    public final boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(phoneNumber);
    }

    public final boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }
}
