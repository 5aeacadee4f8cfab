/*
 * Shows a paged grid of artworks from one of two sources, chosen by the ARG_SOURCE argument that
 * newInstance stores. createSubscription streams pages from ArtworkQueryService onto the main
 * thread, and showPage filters each page through FlaggedArtworksFilter, fills the adapter and
 * gives the page to the LazyLoader tied to the grid. onAttach requires the host activity to supply
 * an ArtworkBrowseBehavior, which handles taps. The grid wrapper, loader and adapter live only
 * from onViewCreated to onDestroyView, while browseBehavior lasts from attach onward.
 */
package com.welteria.android.ui.main.artworks;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dapper.welteria.R;
import com.etsy.android.grid.StaggeredGridView;
import com.google.common.base.Preconditions;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.api.backend.model.reqresp.ArtworkResponse;
import com.welteria.android.core.artwork.ArtworkQueryService;
import com.welteria.android.core.artwork.ArtworkQueryService$$Lambda$2;
import com.welteria.android.core.artwork.FlaggedArtworksFilter;
import com.welteria.android.core.common.rx.Paging$Paged;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.common.FragmentBuilder;
import com.welteria.android.ui.common.LazyLoader;
import com.welteria.android.ui.main.ChatUIFragment;
import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * A paged grid of artworks, either the popular ones or the friends' ones. Scrolling to the end
 * loads the next page; a tap goes to the hosting activity's browse behavior.
 */
public class ArtworkListFragment extends ChatUIFragment {

    /**
     * The source is stored as an int: 0 is SOURCE_POPULAR and 1 is SOURCE_FRIENDS. loadPages
     * treats any value other than SOURCE_FRIENDS as popular.
     */
    private static final String ARG_SOURCE = "ARG_SOURCE";
    private static final int SOURCE_POPULAR = 0;
    private static final int SOURCE_FRIENDS = 1;

    @Inject ArtworkQueryService artworkQueryService;
    @Inject FlaggedArtworksFilter flaggedArtworksFilter;
    @Inject Picasso picasso;

    /**
     * These three are set in onViewCreated and cleared in onDestroyView, so they are null whenever
     * no view exists.
     */
    AdapterViewWrapper gridWrapper;
    LazyLoader lazyLoader;
    ArtworkListAdapter adapter;
    /**
     * Set in onAttach and kept across view recreation.
     */
    ArtworkBrowseBehavior browseBehavior;

    public static ArtworkListFragment newPopularInstance() {
        return newInstance(SOURCE_POPULAR);
    }

    public static ArtworkListFragment newFriendsInstance() {
        return newInstance(SOURCE_FRIENDS);
    }

    /**
     * The source travels in the fragment arguments, which Android keeps when it recreates the
     * fragment, so the grid reloads the same source.
     */
    private static ArtworkListFragment newInstance(int source) {
        return FragmentBuilder
                .newBuilder(new ArtworkListFragment())
                .putInt(ARG_SOURCE, source)
                .build();
    }

    // Lifecycle
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not a BrowseBehaviorProvider fails right here with an
        // IllegalStateException, before any tap could need a behavior.
        Preconditions.checkState(activity instanceof ArtworkBrowseBehavior.BrowseBehaviorProvider);
        browseBehavior = ((ArtworkBrowseBehavior.BrowseBehaviorProvider) activity).getBrowseBehavior();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_artwork_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gridWrapper = (AdapterViewWrapper) view.findViewById(R.id.artwork_grid_wrapper);
        gridWrapper.setEmptyText(R.string.no_artworks_found);
        // A new view starts without an adapter; the next page creates one.
        adapter = null;
        // The cast requires the wrapper's adapter view to be a StaggeredGridView.
        lazyLoader = LazyLoader.forStaggeredGridView((StaggeredGridView) gridWrapper.getAdapterView());
        // The loading footer is an item too; it holds no artwork and is ignored.
        gridWrapper.getAdapterView().setOnItemClickListener((parent, itemView, position, id) -> {
            // The item is read from the view's own adapter, because positions include the loading
            // footer; our adapter's positions alone would not match.
            Object item = parent.getAdapter().getItem(position);
            if (item instanceof ArtworkInfo) {
                browseBehavior.handleArtwork((ArtworkInfo) item);
            }
        });
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        gridWrapper = null;
        lazyLoader = null;
        adapter = null;
    }

    // Data
    @Override
    public final Subscription createSubscription() {
        // Pages are observed on the main thread because showPage and the error branch touch views.
        return loadPages()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPage, error -> {
                    // On failure the wrapper switches to the empty text before the shared error
                    // handler reports the error.
                    gridWrapper.setDisplayedChildId(R.id.empty);
                    errorHandler().call(error);
                });
    }

    private Observable<Paging$Paged<ArtworkResponse>> loadPages() {
        // getInt returns 0 when the key is absent, which selects popular.
        if (getArguments().getInt(ARG_SOURCE) == SOURCE_FRIENDS) {
            return artworkQueryService.loadFriendsArtworkPages();
        }
        // The popular source goes through the generic page loader with a query function and the
        // name CACHE_POPULAR_ARTWORKS, while the friends source has a loader of its own.
        return artworkQueryService.loadArtworkPages(ArtworkQueryService$$Lambda$2.getInstance(), "CACHE_POPULAR_ARTWORKS");
    }

    /**
     * Each page holds every artwork loaded so far, so it replaces the adapter's items.
     */
    private void showPage(Paging$Paged<ArtworkResponse> paged) {
        // Flagged artworks are dropped before display, so a page whose artworks are all flagged
        // shows as empty.
        List<ArtworkInfo> artworks = flaggedArtworksFilter.removeFlaggedArtworks(paged.value.response);
        // The first page after a new view creates the adapter and attaches it to the wrapper.
        if (adapter == null) {
            adapter = new ArtworkListAdapter(getActivity(), artworks, picasso);
            gridWrapper.setAdapter(adapter);
        } else {
            adapter.setItems(artworks);
            // The grid keeps its adapter (and scroll position) while it shows content; the wrapper
            // only switches between content and the empty text.
            if (artworks.isEmpty() || gridWrapper.getDisplayedChildId() != R.id.content) {
                // Setting the adapter again makes the wrapper re-choose its shown child. For
                // example, after an error showed the empty text, the next page with items passes
                // through here and brings the grid back.
                gridWrapper.setAdapter(adapter);
            }
        }
        // The loader gets the page only after the adapter holds its items.
        lazyLoader.setPage(paged);
    }
}
