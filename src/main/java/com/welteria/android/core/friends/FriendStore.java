package com.welteria.android.core.friends;

import com.welteria.android.core.common.store.Store;
import com.welteria.android.core.common.store.StoreFactory;
import com.welteria.android.core.friends.model.Friend;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class FriendStore {
    final Store<Friend[]> store;

    @Inject
    public FriendStore(StoreFactory factory) {
        this.store = factory.create("FRIENDS_LIST", Friend[].class);
    }

    final List<Friend> getFriends() {
        // The empty-array default gives an empty list when nothing is stored.
        // The list is fixed-size and backed by the array, so add or remove throws.
        return Arrays.asList(this.store.readOrDefault(new Friend[0]));
    }

    final void store(List<Friend> friends) {
        this.store.write(friends.toArray(new Friend[friends.size()]));
    }
}
