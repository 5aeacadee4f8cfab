/*
 * Decides what a tap on an artwork in a browse list does. The hosting activity supplies a behavior
 * through BrowseBehaviorProvider, and both behaviors open ArtworkDetailsActivity, differing in the
 * BrowseMode they pass and in whether a result is awaited.
 */
package com.welteria.android.ui.main.artworks;

import android.app.Activity;

import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;

/**
 * What a tap on an artwork in a browse list does; the hosting activity supplies it.
 */
public interface ArtworkBrowseBehavior {

    void handleArtwork(ArtworkInfo artwork);

    /**
     * Implemented by the activities that host the browse lists.
     */
    interface BrowseBehaviorProvider {
        ArtworkBrowseBehavior getBrowseBehavior();
    }

    /**
     * Opens the artwork's details, where it can be taken into the editor.
     */
    class EditArtworkBrowseBehavior implements ArtworkBrowseBehavior {
        private final Activity activity;

        public EditArtworkBrowseBehavior(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void handleArtwork(ArtworkInfo artwork) {
            // A plain start in BROWSE mode; no result comes back to the activity.
            activity.startActivity(ArtworkDetailsActivity.createIntentWithMode(activity, artwork, BrowseMode.BROWSE));
        }
    }

    /**
     * Opens the artwork's details for a result: their "use" action hands the artwork back to the
     * activity under RESULT_ARTWORK, with the given request code.
     */
    class PickArtworkBrowseBehavior implements ArtworkBrowseBehavior {
        private final Activity activity;
        private final int requestCode;

        public PickArtworkBrowseBehavior(Activity activity, int requestCode) {
            this.activity = activity;
            this.requestCode = requestCode;
        }

        @Override
        public void handleArtwork(ArtworkInfo artwork) {
            // requestCode comes back in the activity's onActivityResult, so it can tell this pick
            // apart from its other requests.
            activity.startActivityForResult(ArtworkDetailsActivity.createIntentWithMode(activity, artwork, BrowseMode.PICK), requestCode);
        }
    }
}
