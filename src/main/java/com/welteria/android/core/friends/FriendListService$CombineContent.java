/*
 * Combiner for combineLatest: each time either source emits, it builds a fresh FriendListContent
 * from the latest friend list and invite list.
 */
package com.welteria.android.core.friends;

import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import rx.functions.Func2;

// Splits the friends by subscription status; the second list is passed through unchanged.
public class FriendListService$CombineContent implements Func2 {
    final FriendListService service;

    public FriendListService$CombineContent(FriendListService service) {
        this.service = service;
    }

    @Override
    public final Object call(Object friends0, Object invites1) {
        // The casts assume both sources emit Lists; any other value throws ClassCastException.
        List friends = (List) friends0;
        List invites = (List) invites1;
        // Both lists keep the input order of the friends.
        LinkedList subscribed = new LinkedList();
        LinkedList notSubscribed = new LinkedList();
        Iterator iterator = friends.iterator();

        while (iterator.hasNext()) {
            Friend friend = (Friend) iterator.next();
            // With the constant on the left, a friend with a null status goes to notSubscribed
            // instead of throwing.
            if (Friend$SubscriptionStatus.SUBSCRIBED.equals(friend.getSubscriptionStatus())) {
                subscribed.add(friend);
            } else {
                notSubscribed.add(friend);
            }
        }

        return new FriendListService$FriendListContent(subscribed, notSubscribed, invites);
    }
}
