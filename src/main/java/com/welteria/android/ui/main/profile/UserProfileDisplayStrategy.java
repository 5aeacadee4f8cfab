/*
 * Feeds UserProfileFragment with the stored user profile and that user's artworks. loadContent
 * joins the two streams into one ViewModel and rebuilds it whenever either stream changes.
 * openArtwork and openSettings start activities from the injected activity, which also supplies
 * the string resources for the titles.
 */
package com.welteria.android.ui.main.profile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.UserProfile;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.common.rx.Paging;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepository$UserData;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

class UserProfileDisplayStrategy implements UserProfileFragment.FetchContentStrategy {

    private final UserProfileRepository profileRepository;
    private final ArtworkRepository artworkRepository;
    /**
     * Package-visible rather than private, unlike the two repositories.
     */
    final FragmentActivity activity;

    @Inject public UserProfileDisplayStrategy(UserProfileRepository profileRepository, ArtworkRepository artworkRepository,
                                              FragmentActivity activity) {
        this.profileRepository = profileRepository;
        this.artworkRepository = artworkRepository;
        this.activity = activity;
    }

    @Override public Observable<UserProfileFragment.ViewModel> loadContent() {
        // combineLatest emits nothing until both sources have emitted once. After that, each new
        // value from either source rebuilds the model from the latest pair, so a new artwork list
        // with an unchanged profile still yields a fresh ViewModel.
        return Observable.combineLatest(
                profileRepository.observeUserData()
                        .filter(new Func1<UserProfileRepository$UserData, Boolean>() {
                            @Override public Boolean call(UserProfileRepository$UserData userData) {
                                // Dropping user data that has no profile keeps map from reading an
                                // absent profile, and holds back the combined stream until a
                                // profile exists.
                                return userData.hasProfile();
                            }
                        })
                        .map(new Func1<UserProfileRepository$UserData, UserProfile>() {
                            @Override public UserProfile call(UserProfileRepository$UserData userData) {
                                return userData.profile;
                            }
                        }),
                artworkRepository.myArtworks.observable,
                new Func2<UserProfile, List<ArtworkInfo>, UserProfileFragment.ViewModel>() {
                    @Override public UserProfileFragment.ViewModel call(UserProfile userProfile, List<ArtworkInfo> artworkInfos) {
                        return new UserProfileFragment.ViewModel(
                                activity.getString(R.string.title_my_profile),
                                '@' + userProfile.nickname,
                                Paging.singlePage(new ArtworkResponse(artworkInfos)),
                                userProfile.getAvatarUrl(), activity.getString(R.string.profile_stickers_header), R.drawable.ic_action_settings
                        );
                    }
                });
    }

    @Override public void openArtwork(ArtworkInfo artwork) {
        activity.startActivity(ArtworkDetailsActivity.createAvatarIntent(activity, artwork));
    }

    @Override public void openSettings() {
        activity.startActivity(new Intent(activity, ProfileSettingsActivity.class));
    }
}
