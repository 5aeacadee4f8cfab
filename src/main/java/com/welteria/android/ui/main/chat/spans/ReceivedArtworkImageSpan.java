/*
 * Loads an artwork through ArtworkRenderer's request and shows it as a lazy span in received
 * messages. The loaded bitmap is drawn without smoothing.
 */
package com.welteria.android.ui.main.chat.spans;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.welteria.android.core.chat.RichContent;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;

/**
 * Lazily loaded square artwork whose side is the given dimension resource. It keeps the id and
 * isPrivate from the reference.
 */
public class ReceivedArtworkImageSpan extends LazyImageSpan {

    public final long artworkId;
    public final int isPrivate;

    public ReceivedArtworkImageSpan(
            final View view, final RichContent.ImageReference reference,
            final ArtworkRenderer artworkRenderer, final int sizeRes) {
        // The same pixel size is used for both sides, so the reserved box and the resized bitmap
        // are square.
        super(view, view.getContext().getResources().getDimensionPixelOffset(sizeRes),
                view.getContext().getResources().getDimensionPixelOffset(sizeRes),
                artworkRenderer.createImageRequest(reference));
        this.artworkId = reference.id;
        this.isPrivate = reference.isPrivate;
    }

    @Override
    protected final void onBitmapLoaded(final BitmapDrawable bitmapDrawable) {
        bitmapDrawable.setFilterBitmap(false);
        bitmapDrawable.setDither(false);
        bitmapDrawable.setAntiAlias(false);
    }
}
