/*
 * Turns each ArtworkInfo into one grid cell: the base adapter calls newView for a fresh cell and
 * bindView to fill a new or recycled one. bindView hands the artwork's url to the shared Picasso
 * instance, and only an artwork whose complete() is true gets its url loaded.
 */
package com.welteria.android.ui.main.artworks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.ui.common.BindableArrayAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Grid of artwork images. Each cell is a PixelArtImageView, so the small artwork is drawn scaled
 * up without smoothing.
 */
public class ArtworkListAdapter extends BindableArrayAdapter<ArtworkInfo> {

    /**
     * Passed in by the caller and used for every cell this adapter binds.
     */
    private final Picasso picasso;

    public ArtworkListAdapter(Context context, List<ArtworkInfo> artworks, Picasso picasso) {
        super(context, artworks);
        this.picasso = picasso;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup container) {
        // attachToRoot is false because the grid adds the cell itself; bindView casts the returned
        // root, so the layout's root must be an ImageView.
        return inflater.inflate(R.layout.view_artwork_grid_item, container, false);
    }

    @Override
    public void bindView(ArtworkInfo artwork, int position, View view) {
        ImageView imageView = (ImageView) view;
        // The title doubles as the accessible description, so a cell with a placeholder still has
        // a label.
        imageView.setContentDescription(artwork.title);
        // A recycled cell shows the placeholder, not the previous artwork, while loading; an
        // artwork without a url keeps the placeholder.
        picasso.load(artwork.complete() ? artwork.url : null)
                .placeholder(R.drawable.artwork_placeholder)
                .into(imageView);
    }
}
