/*
 * Keeps a live user state derived from the stored profile and signup queue and exposes it as a
 * BehaviorSubject. The constructor seeds the state from the repository's current data and then
 * subscribes to later changes, and each change is mapped through resolveState. signOut clears
 * every local store and session, ending with an empty profile and queue, which resolveState maps
 * to UNAUTHORIZED.
 */
package com.welteria.android.core.registration;

import android.content.Context;

import com.facebook.Session;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.RecentArtworkIdsService;
import com.welteria.android.core.cache.DiskCache;
import com.welteria.android.core.user.StoreCleaner;
import com.welteria.android.core.user.UserProfileRepository;
import com.welteria.android.core.user.UserProfileRepository$UserData;
import com.welteria.android.services.gcm.GCMUtils;
import com.welteria.android.xmpp.XMPPService;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.observables.BlockingObservable;
import rx.subjects.BehaviorSubject;

@Singleton
public class UserStateSupervisor {
  public final BehaviorSubject<UserStateSupervisor$UserState> state;
  private final UserProfileRepository profileRepository;
  private final StoreCleaner storeCleaner;
  private final Context context;

  @Inject
  public UserStateSupervisor(UserProfileRepository profileRepository, StoreCleaner storeCleaner,
      Context context) {
    this.profileRepository = profileRepository;
    this.storeCleaner = storeCleaner;
    this.context = context;
    // The state field is still null while this first resolveState call runs, which is why
    // resolveState checks state for null.
    state = BehaviorSubject.create(resolveState(profileRepository.getUserData()));
    // This subscription lasts as long as the repository's stream, and it fits the one-instance
    // singleton binding.
    profileRepository.observeUserData().subscribe(new UserStateSupervisor$UpdateProgressFromContent(this));
  }

  /**
   * No profile and no queue gives UNAUTHORIZED. A queue, with or without a profile, gives
   * WAITING_IN_QUEUE. A profile without an avatar gives CHOOSING_AVATAR.
   */
  final UserStateSupervisor$UserState resolveState(UserProfileRepository$UserData userData) {
    UserStateSupervisor$UserState userState;
    boolean hasProfile = userData.profile != null;
    boolean hasSignupQueue = userData.signupQueue != null;
    if (!hasProfile && !hasSignupQueue) {
      userState = UserStateSupervisor$UserState.UNAUTHORIZED;
    } else if (hasSignupQueue) {
      userState = UserStateSupervisor$UserState.AUTHORIZED_WAITING_IN_QUEUE;
    } else if (!userData.profile.hasAvatar()) {
      userState = UserStateSupervisor$UserState.AUTHORIZED_CHOOSING_AVATAR;
    } else if (state != null
        && BlockingObservable.from(state)
            .firstOrDefault(UserStateSupervisor$UserState.UNAUTHORIZED)
            .equals(UserStateSupervisor$UserState.AUTHORIZED_CHOOSING_AVATAR)) {
      // On a BehaviorSubject, firstOrDefault returns the current value without waiting. Example: a
      // profile gains an avatar while the state is CHOOSING_AVATAR, so the result is
      // UPLOADING_CONTACTS. The next emission with the same data finds UPLOADING_CONTACTS and
      // gives IN_CHAT.
      userState = UserStateSupervisor$UserState.AUTHORIZED_UPLOADING_CONTACTS;
    } else {
      userState = UserStateSupervisor$UserState.AUTHORIZED_IN_CHAT;
    }
    return userState;
  }

  public final void signOut() {
    // The XMPP service is stopped first, so it does not keep running on the session that is being
    // torn down.
    XMPPService.stopService(context);
    StoreCleaner cleaner = storeCleaner;
    GCMUtils.clearRegistrationId(cleaner.context);
    cleaner.twitterAuthDataStore.setAuthData(null);
    DiskCache diskCache = cleaner.diskCache;
    try {
      diskCache.cache.delete();
      // The cache directory is recreated after deletion so later disk-cache use still works.
      diskCache.initCache();
    } catch (IOException e) {
      // A cache failure is only logged, so the rest of sign-out still runs.
      DiskCache.logError(e);
    }
    cleaner.tokenStore.preferences.setToken(null);
    cleaner.messageStore.clear();
    cleaner.contactStore.clear();
    ArtworkRepository artworkRepository = cleaner.artworkRepository;
    artworkRepository.ownArtworks.clear();
    artworkRepository.likedArtworks.clear();
    artworkRepository.flaggedArtworks.clear();
    cleaner.notificationStore.clear();
    cleaner.recentColorStore.store.write(null);
    RecentArtworkIdsService recentArtworkIdsService = cleaner.recentArtworkProvider.idsService;
    recentArtworkIdsService.store.write(null);
    recentArtworkIdsService.lastUsageById.clear();
    recentArtworkIdsService.save();
    // drain every pending entry from the queue
    while (cleaner.pendingQueue.peek() != null) {
      cleaner.pendingQueue.remove();
    }
    Session activeSession = Session.getActiveSession();
    if (activeSession != null) {
      // If there is no active Facebook session, there is nothing to close.
      activeSession.closeAndClearTokenInformation();
    }
    // Runs last, so state observers see the signed-out data only after every store has been
    // cleared.
    profileRepository.setUserProfileAndSignupQueue(null, null);
  }
}
