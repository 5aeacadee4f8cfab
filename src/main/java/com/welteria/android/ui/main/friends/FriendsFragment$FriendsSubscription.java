/*
 * Keeps the friends list current. It subscribes to the service's friend list content, delivers
 * each emission on the Android main thread to showFriends, and sends errors to the fragment's
 * inherited error handler.
 */
package com.welteria.android.ui.main.friends;

import com.welteria.android.ui.rx.SingleSubscriptionHandler$Subscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

class FriendsFragment$FriendsSubscription implements SingleSubscriptionHandler$Subscriber {
        final FriendsFragment fragment;

        FriendsFragment$FriendsSubscription(FriendsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Subscription createSubscription() {
            // The switch to the main thread is needed because showFriends replaces the list's
            // adapter, which touches views.
            return this.fragment.friendListService.getFriendListContent().observeOn(AndroidSchedulers.mainThread()).subscribe(friendContent ->
                    this.fragment.showFriends(friendContent), FriendsFragment.errorHandlerFor(this.fragment));
        }
    }
