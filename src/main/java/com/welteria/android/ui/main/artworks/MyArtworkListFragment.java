/*
 * Lists the user's own artworks in a grid with a count label. createSubscription passes each list
 * from the repository's myArtworks stream through an in-place sort by descending id. It then moves
 * delivery to the main thread and hands the list to onArtworkListReceived, which builds the grid
 * adapter once and refreshes it after that. Tapping a cell opens that artwork's details screen.
 */
package com.welteria.android.ui.main.artworks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.ui.common.AdapterViewWrapper;
import com.welteria.android.ui.main.ChatUIFragment;
import com.welteria.android.ui.main.artworks.details.ArtworkDetailsActivity;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyArtworkListFragment extends ChatUIFragment {

    @Inject Picasso picasso;
    @Inject ArtworkRepository artworkRepository;

    AdapterViewWrapper artworkGridWrapper;
    TextView artworkCountView;

    // Lifecycle
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_my_artwork, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        artworkGridWrapper.setEmptyText(R.string.no_artworks_found);
        // The clicked cell's adapter item is cast to ArtworkInfo, so the grid's adapter must hold
        // ArtworkInfo items.
        artworkGridWrapper.getAdapterView().setOnItemClickListener((parent, itemView, position, id) ->
            startActivity(ArtworkDetailsActivity.createIntent(getActivity(), (ArtworkInfo) parent.getAdapter().getItem(position)))
        );
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.menu_item_stickers_mine);
    }

    // Data
    @Override
    public final Subscription createSubscription() {
        // The sort runs in doOnNext before observeOn, so the list is reordered on the emitting
        // thread and the main thread only receives it already sorted.
        return artworkRepository.myArtworks.observable
                .doOnNext(MyArtworkListFragment::sortLatestFirst)
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onArtworkListReceived, errorHandler());
    }

    // Sorts by descending id
    private static void sortLatestFirst(List<ArtworkInfo> ls) {
        if (ls != null) {
            // Example: ids 3, 7, 5 sort to 7, 5, 3, because the comparator returns -1 when lhs has
            // the larger id.
            Collections.sort(ls, (lhs, rhs) -> rhs.id < lhs.id ? -1 : lhs == rhs ? 0 : 1);
        }
    }

    private void onArtworkListReceived(List<ArtworkInfo> ls) {
        // The first list creates the adapter. Later emissions reuse it through setItems, so the
        // grid adapter is not replaced.
        if (artworkGridWrapper.getAdapterView().getAdapter() != null) {
            ((ArtworkListAdapter)artworkGridWrapper.getAdapterView().getAdapter()).setItems(ls);
        } else {
            artworkGridWrapper.setAdapter(new ArtworkListAdapter(getActivity(), ls, picasso));
        }
        int size = ls.size();
        // size is passed twice: once to choose the plural form and once as the format argument, so
        // 4 artworks get the plural text with 4 filled in.
        artworkCountView.setText(getResources().getQuantityString(R.plurals.my_artwork_count, size, size));
    }
}
