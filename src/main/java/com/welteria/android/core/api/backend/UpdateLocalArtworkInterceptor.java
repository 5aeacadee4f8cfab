/*
 * Response interceptor that, while a token is stored, reads revision metadata from backend
 * responses and forwards it to ArtworkUpdateService's store updater on the handler's thread.
 * Current revisions are sent with a null artwork list. Updated revisions are converted to current
 * revisions and sent together with any artworks the same response carries. The service is obtained
 * lazily inside each posted task.
 */
package com.welteria.android.core.api.backend;

import android.os.Handler;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.CurrentRevisions;
import com.welteria.android.core.api.backend.model.UpdatedRevisions;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.api.backend.model.reqresp.BaseResponse;
import com.welteria.android.core.api.backend.model.reqresp.SingleArtworkResponse;
import com.welteria.android.core.artwork.update.ArtworkUpdateService;
import com.welteria.android.core.artwork.update.StoreUpdater$UpdateRequest;
import com.welteria.android.core.auth.TokenStore;

import dagger.Lazy;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.inject.Inject;

public class UpdateLocalArtworkInterceptor implements ResponseInterceptor.Interceptor {

    private final TokenStore tokenStore;

    final Lazy<ArtworkUpdateService> artworkUpdateServiceLazy;

    /**
     * new Handler() binds to the Looper of the thread that constructs this object, and fails if
     * that thread has none. Posted tasks run on that thread.
     */
    private final Handler handler = new Handler();

    @Inject
    public UpdateLocalArtworkInterceptor(Lazy<ArtworkUpdateService> artworkUpdateService, TokenStore tokenStore) {
        this.artworkUpdateServiceLazy = artworkUpdateService;
        this.tokenStore = tokenStore;
    }

    @Override
    public final void onResponse(Object response) {
        // Skips calls when no token is stored, and skips any response that is not a BaseResponse,
        // since the meta block is read from BaseResponse.
        if (!tokenStore.hasToken() || !(response instanceof BaseResponse))
            return;

        BaseResponse baseResponse = (BaseResponse) response;
        final CurrentRevisions currentRevisions =
                (baseResponse.meta != null) ?  baseResponse.meta.currentRevisions : null;
        if (currentRevisions != null) {
            // Posting moves the store update off the thread that emitted the response and onto the
            // handler's thread. The Lazy service is resolved inside the task, so it is first
            // created there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArtworkUpdateService artworkUpdateService = artworkUpdateServiceLazy.get();
                    if (currentRevisions != null)
                        artworkUpdateService.storeUpdater.onNext(new StoreUpdater$UpdateRequest(currentRevisions, null));
                }
            });
        }

        final UpdatedRevisions updatedRevisions =
                (baseResponse.meta != null) ? baseResponse.meta.updatedRevisions : null;
        if (updatedRevisions != null) {
            // Artworks sent with the update: the one artwork of a SingleArtworkResponse, all
            // artworks of an ArtworkResponse, and none for any other response or a null payload.
            List<ArtworkInfo> updatedList = Collections.emptyList();
            if (response instanceof SingleArtworkResponse) {
                SingleArtworkResponse artworkResponse = (SingleArtworkResponse) response;
                updatedList = artworkResponse.response != null ?
                        Arrays.asList(artworkResponse.response) : Collections.<ArtworkInfo>emptyList();
            } else if (response instanceof ArtworkResponse) {
                ArtworkResponse artworkResponse = (ArtworkResponse) response;
                // Copied into a new LinkedList, so later changes to the response's list do not
                // alter what the posted task sends.
                updatedList = artworkResponse.response != null ? new LinkedList<>(artworkResponse.response) : Collections.<ArtworkInfo>emptyList();
            }

            // A final copy is needed because the anonymous Runnable can only capture final locals.
            final List<ArtworkInfo> newUpdatedList = updatedList;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ArtworkUpdateService artworkUpdateService = artworkUpdateServiceLazy.get();
                    if (updatedRevisions != null) {
                        // Updated revisions are turned into CurrentRevisions so both posts feed
                        // the store updater the same request type. For example, a
                        // SingleArtworkResponse yields a request carrying that one artwork.
                        CurrentRevisions toUpdate = updatedRevisions.toCurrentRevisions();
                        artworkUpdateService.storeUpdater.onNext(new StoreUpdater$UpdateRequest(toUpdate, newUpdatedList));
                    }
                }
            });
        }
    }
}
