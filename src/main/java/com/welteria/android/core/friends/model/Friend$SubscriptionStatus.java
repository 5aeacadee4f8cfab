/*
 * Lists the states a friend's subscription can be in.
 */
package com.welteria.android.core.friends.model;

public enum Friend$SubscriptionStatus {
        SUBSCRIBED,
        INCOMING_INVITATION,
        UNKNOWN
    }
