/*
 * Chooses and builds the save strategy for a drawing session from an arguments Bundle. The static
 * galleryArgs, forkArgs and createNewArgs helpers write a SAVE_STRATEGY_TYPE of 0, 1 or 2 (plus
 * the fork's source id, title and tags), and newSaveStrategy reads the same keys back. The gallery
 * and dummy strategies are held as one injected instance each and get their consumer field
 * replaced on each call, while the fork and create-new strategies are built fresh with the shared
 * executor, service and fragment manager.
 */
package com.welteria.android.ui.draw.save;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.welteria.android.core.artwork.ArtworkManipulationService;
import com.welteria.android.core.common.request.RequestExecutor;

import javax.inject.Inject;

public class ArtworkSaveStrategyFactory {

    /**
     * These keys are written only by forkArgs and read only in the fork case.
     */
    private static final String ARG_FORK_ARTWORK_ID = "ARG_FORK_ARTWORK_ID";
    private static final String ARG_FORK_ORIGINAL_TAGS = "ARG_FORK_ORIGINAL_TAGS";
    private static final String ARG_FORK_ORIGINAL_TITLE = "ARG_FORK_ORIGINAL_TITLE";
    public final ArtworkManipulationService artworkService;
    public final DummyArtworkSaveStrategy dummyStrategy;
    public final FragmentManager fragmentManager;
    public final GalleryArtworkSaveStrategy galleryStrategy;
    public final RequestExecutor requestExecutor;

    @Inject
    public ArtworkSaveStrategyFactory(GalleryArtworkSaveStrategy galleryArtworkSaveStrategy, DummyArtworkSaveStrategy dummyArtworkSaveStrategy, RequestExecutor requestExecutor, ArtworkManipulationService artworkManipulationService, FragmentManager fragmentManager) {
        this.galleryStrategy = galleryArtworkSaveStrategy;
        this.dummyStrategy = dummyArtworkSaveStrategy;
        this.requestExecutor = requestExecutor;
        this.artworkService = artworkManipulationService;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Picks the strategy named by SAVE_STRATEGY_TYPE in the arguments (0 gallery, 1 fork, 2 new);
     * missing arguments or any other type give the dummy strategy.
     */
    public ArtworkSaveStrategy newSaveStrategy(Bundle arguments, ArtworkSaveStrategyFactory$SaveStrategyConsumer consumer) {
        // Example: forkArgs(42, ...) stores type 1, so case 1 reads id 42 back; a null bundle or a
        // missing key gives -1 and the dummy strategy.
        int type = arguments != null ? arguments.getInt("SAVE_STRATEGY_TYPE", -1) : -1;
        switch (type) {
            case 0:
                // The same gallery instance is returned every time, with its consumer replaced by
                // the latest one passed in.
                galleryStrategy.consumer = consumer;
                return galleryStrategy;
            case 1:
                // Missing fork values take the Bundle defaults: id 0 and a null title and tags.
                return new ForkArtworkSaveStrategy(requestExecutor, artworkService, arguments.getLong(ARG_FORK_ARTWORK_ID), consumer,
                        fragmentManager, arguments.getString(ARG_FORK_ORIGINAL_TITLE), arguments.getStringArray(ARG_FORK_ORIGINAL_TAGS));
            case 2:
                return new CreateNewArtworkSaveStrategy(requestExecutor, artworkService, consumer, fragmentManager);
            default:
                dummyStrategy.consumer = consumer;
                return dummyStrategy;
        }
    }

    public static Bundle galleryArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("SAVE_STRATEGY_TYPE", 0);
        return bundle;
    }

    public static Bundle forkArgs(long artworkId, String originalTitle, String[] originalTags) {
        Bundle bundle = new Bundle();
        bundle.putInt("SAVE_STRATEGY_TYPE", 1);
        bundle.putLong(ARG_FORK_ARTWORK_ID, artworkId);
        bundle.putString(ARG_FORK_ORIGINAL_TITLE, originalTitle);
        bundle.putStringArray(ARG_FORK_ORIGINAL_TAGS, originalTags);
        return bundle;
    }

    public static Bundle createNewArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("SAVE_STRATEGY_TYPE", 2);
        return bundle;
    }
}
