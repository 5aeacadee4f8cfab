/*
 * Builds launch intents for an artwork details screen and, on creation, reads those extras back to
 * show one details fragment. The four factory methods differ in whether they carry a full
 * ArtworkInfo or only an id, whether setting the artwork as avatar is enabled, and the browse
 * mode. onCreate supplies defaults for any extra an intent lacks.
 */
package com.welteria.android.ui.main.artworks.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;
import com.welteria.android.ui.main.artworks.BrowseMode;

import javax.inject.Inject;

public class ArtworkDetailsActivity extends ChatUIActivity {
    @Inject
    SingleFragmentRenderer fragmentRenderer;

    /**
     * Sends no id or browse mode, so onCreate passes -1 and BROWSE.
     */
    public static Intent createIntent(Context ctx, ArtworkInfo artwork) {
        return new Intent(ctx, ArtworkDetailsActivity.class)
                .putExtra("ARTWORK", artwork)
                .putExtra("ARG_SET_AS_AVATAR_ENABLED", false);
    }

    public static Intent createAvatarIntent(Context ctx, ArtworkInfo artwork) {
        return new Intent(ctx, ArtworkDetailsActivity.class)
                .putExtra("ARTWORK", artwork)
                .putExtra("ARG_SET_AS_AVATAR_ENABLED", true);
    }

    /**
     * Sends no ARTWORK extra, so onCreate passes a null artwork alongside this id.
     */
    public static Intent createIntentForArtworkId(Context ctx, long artworkId, BrowseMode mode) {
        return new Intent(ctx, ArtworkDetailsActivity.class)
                .putExtra("ARG_ARTWORK_ID", artworkId)
                .putExtra("ARG_BROWSE_MODE", mode)
                .putExtra("ARG_SET_AS_AVATAR_ENABLED", false);
    }

    public static Intent createIntentWithMode(Context ctx, ArtworkInfo artwork, BrowseMode mode) {
        return new Intent(ctx, ArtworkDetailsActivity.class)
                .putExtra("ARTWORK", artwork)
                .putExtra("ARG_SET_AS_AVATAR_ENABLED", false)
                .putExtra("ARG_BROWSE_MODE", mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        ArtworkInfo artwork = (ArtworkInfo) getIntent().getSerializableExtra("ARTWORK");
        boolean isUseAsAvatarAvailable = getIntent().getBooleanExtra("ARG_SET_AS_AVATAR_ENABLED", false);
        // -1 marks a missing id, as in intents built from a full ArtworkInfo.
        long artworkId = getIntent().getLongExtra("ARG_ARTWORK_ID", -1L);
        BrowseMode browseMode = (BrowseMode) getIntent().getSerializableExtra("ARG_BROWSE_MODE");
        // createIntent and createAvatarIntent send no browse mode, so they reach this BROWSE
        // fallback.
        if (browseMode == null) {
            browseMode = BrowseMode.BROWSE;
        }
        
        fragmentRenderer.showFragment(savedInstanceState, 
                ArtworkDetailsFragment.newInstance(artworkId, artwork, isUseAsAvatarAvailable, browseMode));
    }
}
