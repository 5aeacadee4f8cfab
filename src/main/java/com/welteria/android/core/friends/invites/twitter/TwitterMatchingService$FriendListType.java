/*
 * Gson TypeToken subclass that captures the generic type ArrayList of TwitterFriend, so getType
 * tells the disk cache which element type to read back.
 */
package com.welteria.android.core.friends.invites.twitter;

import com.google.gson.reflect.TypeToken;
import com.welteria.android.core.api.backend.model.reqresp.TwitterFriendsResponse;

import java.util.ArrayList;

public class TwitterMatchingService$FriendListType extends TypeToken<ArrayList<TwitterFriendsResponse.TwitterFriend>> {
    final TwitterMatchingService service;

    public TwitterMatchingService$FriendListType(TwitterMatchingService svc) {
        super();
        this.service = svc;
    }
}
