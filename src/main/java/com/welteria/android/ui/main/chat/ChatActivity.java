/*
 * Opens a chat screen for one contact, identified by the jid carried in the "ARG_JID" intent
 * extra. start only launches the screen for subscribed friends. onCreate reads the jid back out of
 * the extra and shows a ChatFragment for it through the injected renderer.
 */
package com.welteria.android.ui.main.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import javax.inject.Inject;

public class ChatActivity extends ChatUIActivity {
    @Inject SingleFragmentRenderer fragmentRenderer;

    public static void start(Context context, Friend friend) {
        // equals is called on the constant, so a null subscription status counts as not accepted
        // rather than throwing.
        final boolean acceptedByUser = Friend$SubscriptionStatus.SUBSCRIBED.equals(friend.getSubscriptionStatus());

        if (!acceptedByUser) {
            // Any status other than SUBSCRIBED shows a toast instead of opening the chat.
            ChatFragment.showNotAcceptedToast(context);
        } else {
            context.startActivity(createIntent(context, friend.getJid()));
        }
    }

    public static Intent createIntent(Context context, String jid) {
        return new Intent(context, ChatActivity.class).putExtra("ARG_JID", jid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is null if the activity was started without the extra, that is, not through
        // createIntent.
        final String jid = getIntent().getStringExtra("ARG_JID");
        fragmentRenderer.showFragment(savedInstanceState, ChatFragment.newInstance(jid));
    }
}
