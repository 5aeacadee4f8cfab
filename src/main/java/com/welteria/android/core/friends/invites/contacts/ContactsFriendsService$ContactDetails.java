package com.welteria.android.core.friends.invites.contacts;

import android.text.TextUtils;

public class ContactsFriendsService$ContactDetails {

    /* package */ ContactsFriendsService$ContactDetails(String lookupKey, String chatName, String phoneNumber) {
        this.lookupKey = lookupKey;
        this.matchedId = chatName;
        this.address = phoneNumber;
    }

    public final String lookupKey;
    public final String matchedId;
    public final String address;

    /**
     * TextUtils.isEmpty treats null and "" alike, so both count as absent.
     */
    public final boolean hasMatchedId() {
        return !TextUtils.isEmpty(matchedId);
    }

    public final boolean hasAddress() {
        return !TextUtils.isEmpty(address);
    }
}
