/*
 * Turns the phone number found for one contact into a ContactDetails, pairing it with that
 * contact's lookup key and e-mail address. create() captures the contact so the result can be used
 * inside an Rx map.
 */
package com.welteria.android.core.friends.invites.contacts;

import rx.functions.Func1;

public final class ContactDetailsFunc implements Func1 {

    private ContactDetailsFunc(ContactsFriendsService$Contact contact) {
        this.contact = contact;
    }

    public static Func1 create(ContactsFriendsService$Contact contact) {
        return new ContactDetailsFunc(contact);
    }

    /**
     * Supplies the lookup key and address for every result; only the number comes from the stream.
     */
    private final ContactsFriendsService$Contact contact;

    @Override
    public Object call(Object phoneNumber) {
        // A null or empty number still yields details, but hasPhoneNumber() then returns false.
        return new ContactsFriendsService$ContactDetails(ContactsFriendsService$Contact.getLookupKey(this.contact), (String) phoneNumber, this.contact.address);
    }

}
