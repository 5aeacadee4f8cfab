/*
 * Supplies UserProfileFragment with the content of a friend's profile. loadContent resolves the
 * friend record, falling back to a matching incoming invite and then to the cached copy. It
 * combines that record with the friend's artwork pages into a ViewModel. openArtwork and
 * toggleFriendship handle actions coming from the UI. The friendId field must be set before
 * loadContent is called. The friend field holds the latest resolved record, is shared with
 * toggleFriendship, and is mirrored in the cache under "FRIEND_PROFILE".
 */
package com.welteria.android.ui.main.profile;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.cache.Cache;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.core.friends.model.Friend;
import com.welteria.android.core.friends.model.Friend$SubscriptionStatus;
import com.welteria.android.error.MessageErrorException;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.welteria.android.ui.main.friends.FriendshipActionFlowController;

import javax.inject.Inject;

import rx.Observable;

class FriendProfileDisplayStrategy implements UserProfileFragment.FetchContentStrategy {

    private final FriendRepository friendRepository;
    private final ArtworkQueryService artworkQueryService;
    final FragmentActivity activity;
    private final FriendshipActionFlowController flowController;
    final IncomingInvitesStore incomingInvitesStore;
    final Cache cache;

    /**
     * This field is package-visible and is assigned from outside the class; it stays 0 until then.
     */
    long friendId;
    Friend friend;

    @Inject
    FriendProfileDisplayStrategy(
        FriendRepository friendRepository,
        ArtworkQueryService artworkQueryService,
        FragmentActivity activity,
        FriendshipActionFlowController flowController,
        IncomingInvitesStore incomingInvitesStore,
        Cache cache) {
        this.friendRepository = friendRepository;
        this.artworkQueryService = artworkQueryService;
        this.activity = activity;
        this.flowController = flowController;
        this.incomingInvitesStore = incomingInvitesStore;
        this.cache = cache;
    }

    @Override
    @NonNull
    public Observable<UserProfileFragment.ViewModel> loadContent() {
        // Falls back to the incoming invites when the user is not a friend (yet)
        final Observable<Friend> friendObservable = friendRepository.getFriendById(friendId)
            .flatMap(friend -> friend == null
                ? incomingInvitesStore.observe()
                .first()
                .flatMap(Observable::from)
                .filter(candidate -> candidate.getId() == this.friendId)
                .firstOrDefault(null)
                : Observable.just(friend)
            );

        // The query name is made per friend: for example, id 42 gives
        // "GET_ARTWORKS_BY_AUTHOR_QUERY_42".
        final Observable<Paging$Paged<ArtworkResponse>> artworksObservable = artworkQueryService.loadArtworkPages(
            ArtworkQueryService.associatedWith(friendId), "GET_ARTWORKS_BY_AUTHOR_QUERY_" + friendId);

        // combineLatest emits only after both sources have produced a value. From then on it emits
        // again whenever either source does, so the ViewModel is rebuilt on every friend or page
        // update.
        return Observable.combineLatest(friendObservable, artworksObservable, (friend, paged) -> {
            if (friend != null) {
                this.friend = friend;
            } else if (this.friend != null) {
                // When a null result follows an earlier record, the old record is kept but its
                // subscription status is cleared, so the icon switches to the invite one.
                this.friend.setSubscriptionStatus(null);
            } else {
                // A null result before any record has been resolved falls back to the copy cached
                // by an earlier load.
                this.friend = (Friend) cache.get("FRIEND_PROFILE");
            }
            if(this.friend == null) {
                // Throwing inside the combiner turns the returned observable into an error
                // carrying this message resource.
                throw new MessageErrorException(R.string.friend_not_found);
            }
            // The cached copy is refreshed on every emission, so a later load can recover the
            // latest record.
            cache.put(this.friend, "FRIEND_PROFILE");

            return new UserProfileFragment.ViewModel(
                this.friend.getFullName(),
                "@" + this.friend.getNickname(),
                paged,
                this.friend.getAvatarUrl(),
                activity.getString(R.string.profile_friend_stickers_header, this.friend.getName()),
                referenceResForSubscriptionStatus());
        });

    }

    /**
     * Maps the current friend's status to an icon: null gives the invite icon, SUBSCRIBED gives
     * the already-friend icon, and any other status gives the waiting icon.
     */
    @DrawableRes
    private int referenceResForSubscriptionStatus() {
        Friend$SubscriptionStatus subscriptionStatus = this.friend.getSubscriptionStatus();
        if (subscriptionStatus == null) {
            return R.drawable.ic_friendinvite_invite;
        }
        if (Friend$SubscriptionStatus.SUBSCRIBED.equals(subscriptionStatus)) {
            return R.drawable.ic_friendinvite_alredy_friend;
        }
        return R.drawable.ic_friendinvite_waiting;
    }

    @Override
    public void openArtwork(@NonNull ArtworkInfo artworkInfo) {
        activity.startActivity(ArtworkDetailsActivity.createIntent(activity, artworkInfo));
    }

    @Override
    public void toggleFriendship() {
        // Acts on the record resolved by the most recent loadContent emission.
        flowController.handleFriendAction(friend, false);
    }
}
