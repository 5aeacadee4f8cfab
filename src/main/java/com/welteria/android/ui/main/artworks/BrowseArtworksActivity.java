/*
 * Lets a caller browse or pick artworks. newIntent packs a BrowseMode and an optional search tag,
 * and onCreate shows a BrowseArtworksFragment through the SingleFragmentRenderer. The fragments
 * inside get their tap handling from getBrowseBehavior, which reads the mode on each call. In PICK
 * mode the details screen is started with REQUEST_PICK_ARTWORK, and onActivityResult passes its
 * result back to whoever started this activity.
 */
package com.welteria.android.ui.main.artworks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welteria.android.ui.base.SingleFragmentRenderer;
import com.welteria.android.ui.main.ChatUIActivity;

import javax.inject.Inject;

/**
 * Hosts the artwork browser on its own. In PICK mode a tapped artwork opens its details for a
 * result, and the artwork picked there (RESULT_ARTWORK) is handed on to this activity's caller.
 * In BROWSE mode a tapped artwork opens its details for editing.
 */
public class BrowseArtworksActivity extends ChatUIActivity implements ArtworkBrowseBehavior.BrowseBehaviorProvider {

    private static final String ARG_BROWSE_MODE = "ARG_BROWSE_MODE";
    private static final String ARG_SEARCH_TAG = "ARG_SEARCH_TAG";

    /**
     * Passed to the pick behavior and matched in onActivityResult; the two must stay equal.
     */
    private static final int REQUEST_PICK_ARTWORK = 1;

    @Inject
    SingleFragmentRenderer fragmentRenderer;

    /**
     * The mode is stored as a serializable extra and read back with getSerializableExtra in
     * getBrowseBehavior.
     */
    public static Intent newIntent(Context ctx, BrowseMode mode) {
        return new Intent(ctx, BrowseArtworksActivity.class)
                .putExtra(ARG_BROWSE_MODE, mode);
    }

    /**
     * Opens on the search tab with the tag filled in.
     */
    public static Intent newIntent(Context ctx, String tag, BrowseMode mode) {
        return newIntent(ctx, mode)
                .putExtra(ARG_SEARCH_TAG, tag);
    }

    /**
     * The tag to search for, or null when the intent carries none.
     */
    public static String getSearchTag(Intent intent) {
        return intent.getStringExtra(ARG_SEARCH_TAG);
    }

    /**
     * Only a missing extra counts as no tag; an empty string still counts as a tag.
     */
    public static boolean hasSearchTag(Intent intent) {
        return getSearchTag(intent) != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentRenderer.showFragment(savedInstanceState, new BrowseArtworksFragment());
    }

    @Override
    public final ArtworkBrowseBehavior getBrowseBehavior() {
        // An intent without a mode browses.
        if (BrowseMode.PICK.equals(getIntent().getSerializableExtra(ARG_BROWSE_MODE))) {
            // Each call builds a new behavior object; nothing is cached between calls.
            return new ArtworkBrowseBehavior.PickArtworkBrowseBehavior(this, REQUEST_PICK_ARTWORK);
        }
        return new ArtworkBrowseBehavior.EditArtworkBrowseBehavior(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the picked artwork on to the caller
        if (requestCode == REQUEST_PICK_ARTWORK && resultCode == RESULT_OK && data != null) {
            // The details screen's Intent is forwarded unchanged, so the caller reads
            // RESULT_ARTWORK from the same extras. A cancelled pick or null data leaves this
            // activity open for more browsing.
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
