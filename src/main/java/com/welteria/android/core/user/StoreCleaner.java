/*
 * Gathers, through injection, the stores, caches and queues that keep the signed-in user's data.
 * It holds them in public final fields and has no behaviour of its own, so clearing each one is up
 * to whoever uses it.
 */
package com.welteria.android.core.user;

import android.content.Context;

import com.squareup.tape.TaskQueue;
import com.welteria.android.core.api.twitter.TwitterAuthDataStore;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.artwork.RecentArtworkService;
import com.welteria.android.core.auth.TokenStore;
import com.welteria.android.core.cache.DiskCache;
import com.welteria.android.core.chat.queue.SendMessageTask;
import com.welteria.android.core.chat.store.ChatStore;
import com.welteria.android.core.friends.FriendRepository;
import com.welteria.android.core.friends.invites.IncomingInvitesStore;
import com.welteria.android.ui.draw.RecentColorStore;

import javax.inject.Inject;

/**
 * Everything that holds the signed-in user's data on the device. UserStateSupervisor.signOut
 * empties each of them; the profile and signup queue go last, through UserProfileRepository.
 */
public class StoreCleaner
{
    public final Context context;
    public final TwitterAuthDataStore twitterAuthDataStore;
    public final DiskCache diskCache;
    public final TokenStore tokenStore;
    /**
     * Named messageStore, but its type is ChatStore.
     */
    public final ChatStore messageStore;
    /**
     * Named contactStore; it is the FriendRepository.
     */
    public final FriendRepository contactStore;
    /**
     * ArtworkRepository is a singleton, so this is the same instance every artwork reader
     * observes.
     */
    public final ArtworkRepository artworkRepository;
    /**
     * Named notificationStore, but it holds the incoming friendship invites.
     */
    public final IncomingInvitesStore notificationStore;
    /**
     * Named recentArtworkProvider; its type is RecentArtworkService.
     */
    public final RecentArtworkService recentArtworkProvider;
    /**
     * The drawing's recent colours, some of them maybe only for paid users.
     */
    public final RecentColorStore recentColorStore;
    /**
     * Messages still waiting to be sent.
     */
    public final TaskQueue<SendMessageTask> pendingQueue;

    /**
     * The injection graph supplies each argument, so a new store holding user data must be added
     * here to be reachable.
     */
    @Inject
    public StoreCleaner(Context context, TwitterAuthDataStore twitterAuthDataStore, DiskCache diskCache, TokenStore tokenStore,
                        ChatStore messageStore, FriendRepository contactStore, ArtworkRepository artworkRepository,
                        IncomingInvitesStore notificationStore, RecentArtworkService recentArtworkProvider,
                        RecentColorStore recentColorStore, TaskQueue<SendMessageTask> pendingQueue)
    {
        this.context = context;
        this.twitterAuthDataStore = twitterAuthDataStore;
        this.diskCache = diskCache;
        this.tokenStore = tokenStore;
        this.messageStore = messageStore;
        this.contactStore = contactStore;
        this.artworkRepository = artworkRepository;
        this.notificationStore = notificationStore;
        this.recentArtworkProvider = recentArtworkProvider;
        this.recentColorStore = recentColorStore;
        this.pendingQueue = pendingQueue;
    }
}
