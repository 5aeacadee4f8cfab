/*
 * Holds the backend API and friend repository that user search needs. The fields are
 * package-visible so that the pager and the friend lookup in this package can read them directly.
 */
package com.welteria.android.core.friends.search;

import com.welteria.android.core.api.backend.BackendAPI;
import com.welteria.android.core.friends.FriendRepository;

import javax.inject.Inject;

public class SearchService {
    final BackendAPI     backendApi;
    final FriendRepository friendRepository;

    @Inject
    public SearchService(BackendAPI backendApi, FriendRepository friendRepository) {
        this.backendApi = backendApi;
        this.friendRepository = friendRepository;
    }


}
