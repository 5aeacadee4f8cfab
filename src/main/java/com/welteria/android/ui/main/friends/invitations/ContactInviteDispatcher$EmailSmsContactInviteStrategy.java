/*
 * Invites a phone-book contact who is not yet a friend by opening an email or SMS app. matches()
 * accepts only results with friendship level NONE whose contact is a
 * ContactsFriendsService$Contact. handle() loads that contact's details off the main thread and
 * then picks a channel: both phone and address show a chooser dialog, one of them goes straight to
 * that channel, and neither does nothing. sendEmail and sendSms build ACTION_SENDTO intents with
 * prefilled invite text. They log, rather than throw, when no app can handle the intent.
 */
package com.welteria.android.ui.main.friends.invitations;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.widget.ArrayAdapter;

import com.dapper.welteria.R;
import com.welteria.android.core.friends.invites.FriendshipLevel;
import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService;
import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService$Contact;
import com.welteria.android.core.friends.invites.contacts.ContactsFriendsService$ContactDetails;
import com.welteria.android.core.friends.invites.matching.MatchingResult;
import com.welteria.android.error.ErrorHandler;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ContactInviteDispatcher$EmailSmsContactInviteStrategy implements ContactInviteDispatcher$ContactInviteStrategy {

    private final ContactsFriendsService contactsFriendsService;
    private final ErrorHandler errorHandler;
    /**
     * Used to build dialogs, read string resources and start the messaging apps, all of which
     * happen on the main thread.
     */
    final FragmentActivity activity;

    @Inject
    public ContactInviteDispatcher$EmailSmsContactInviteStrategy(ContactsFriendsService contactsFriendsService, ErrorHandler errorHandler, FragmentActivity activity) {
        this.contactsFriendsService = contactsFriendsService;
        this.errorHandler = errorHandler;
        this.activity = activity;
    }

    @Override
    public final boolean matches(MatchingResult matchingResult) {
        // Both conditions are needed: a contact of any other type would make the cast in handle()
        // fail.
        return FriendshipLevel.NONE.equals(matchingResult.friendshipLevel) && matchingResult.contact instanceof ContactsFriendsService$Contact;
    }

    @Override
    public final void handle(MatchingResult matchingResult) {
        // The cast assumes matches() returned true for this result, which the dispatcher ensures
        // before calling handle().
        ContactsFriendsService$Contact contact = (ContactsFriendsService$Contact) matchingResult.contact;
        // The details lookup runs on the IO scheduler, and the result is delivered on the main
        // thread because the dialog and activity calls below require the UI thread.
        Observable<ContactsFriendsService$ContactDetails> obs =
                contactsFriendsService.getContactDetails(contact)
                                          .subscribeOn(Schedulers.io())
                                          .observeOn(AndroidSchedulers.mainThread());
        // The subscription is not stored, so it cannot be cancelled if the activity goes away
        // first. Errors from the lookup go to the ErrorHandler.
        obs.subscribe(new Action1<ContactsFriendsService$ContactDetails>() {
            @Override
            public void call(ContactsFriendsService$ContactDetails details) {
                if (details.hasPhoneNumber() && details.hasAddress()) {
                    AlertDialog dialog = new AlertDialog.Builder(activity)
                                                               .setTitle(activity.getString(R.string.invite_dialog_select_mean))
                                                               .setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList(activity.getString(R.string.invitie_dialog_mean_email), activity.getString(R.string.invitie_dialog_mean_sms))), new DialogInterface.OnClickListener() {
                                                                   @Override
                                                                   public void onClick(DialogInterface dialog, int which) {
                                                                       // Any index other than 0 falls through to SMS. With
                                                                       // two entries, that means only the second item.
                                                                       if (which == 0) {
                                                                           sendEmail(details);
                                                                       } else {
                                                                           sendSms(details);
                                                                       }
                                                                   }
                                                               }).create();
                    dialog.show();
                } else if (details.hasAddress()) {
                    sendEmail(details);
                } else if (details.hasPhoneNumber()) {
                    sendSms(details);
                }
            }
        }, errorHandler::handleError);
    }

    /**
     * Opens an SMS app addressed to details.phoneNumber, with the invite text prefilled.
     */
    private void sendSms(ContactsFriendsService$ContactDetails details) {
        // The "smsto:" scheme with ACTION_SENDTO limits the choice to SMS apps, and the number is
        // appended as-is.
        Uri uri = Uri.parse("smsto:" + details.phoneNumber);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        // "sms_body" is the extra that SMS apps read for prefilled message text.
        smsIntent.putExtra("sms_body", activity.getString(R.string.invite_sms_message));
        try {
            activity.startActivity(smsIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e("Error inviting by smsm. No sms client found.");
        }
    }

    private void sendEmail(ContactsFriendsService$ContactDetails details) {
        // Uri.fromParts encodes the address as the scheme-specific part, so characters such as "+"
        // in the address do not break the mailto URI.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", details.address, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.invite_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invite_email_content));
        try {
            activity.startActivity(emailIntent);
        } catch (ActivityNotFoundException e) {
            Timber.e("Error inviting by email. No email client found.");
        }
    }

}
