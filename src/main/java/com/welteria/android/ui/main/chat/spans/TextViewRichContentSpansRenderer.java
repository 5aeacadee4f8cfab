/*
 * Renders RichContent for display in a TextView. Artworks and photos become lazy-loading image
 * spans, laid over their URL text and appended to the shared builder. largeSize chooses between
 * the full-size dimensions and the small artwork dimension.
 */
package com.welteria.android.ui.main.chat.spans;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;

import com.dapper.welteria.R;
import com.welteria.android.core.chat.RichContent;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.squareup.picasso.Picasso;

public class TextViewRichContentSpansRenderer extends BaseRichContentSpansRenderer {


    private final ArtworkRenderer artworkRenderer;
    private final View view;
    private final boolean largeSize;
    private final Picasso picasso;

    public TextViewRichContentSpansRenderer(
            final View view, final ArtworkRenderer artworkRenderer, final Picasso picasso) {
        // This constructor always uses the large sizes.
        this(view, artworkRenderer, picasso, true);
    }


    public TextViewRichContentSpansRenderer(
            final View view, final ArtworkRenderer artworkRenderer, final Picasso picasso,
            final boolean largeSize) {
        this.view = view;
        this.artworkRenderer = artworkRenderer;
        this.picasso = picasso;
        this.largeSize = largeSize;
    }

    @Override
    protected final void renderArtwork(
            final RichContent.ImageReference reference, final boolean big) {
        // An artwork is big only when it is the sole element and the renderer is in large mode.
        // Example: with largeSize false, an artwork-only message still uses the small size.
        final int sizeRes = big && largeSize
                ? R.dimen.chat_artwork_big : R.dimen.chat_artwork_small;
        // The URL serves as the text under the span. The span replaces how that text is drawn, and
        // its length sets the span range.
        SpannableString artwork = new SpannableString(reference.url);
        artwork.setSpan(new ReceivedArtworkImageSpan(view, reference, artworkRenderer, sizeRes),
                0, artwork.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        output.append(artwork);
    }

    @Override
    protected final void renderPhoto(final RichContent.ImageReference reference) {
        SpannableString artwork = new SpannableString(reference.url);
        // The same resource bounds both width and height, so the photo fits inside a square of
        // that side.
        int sizeRes = largeSize ? R.dimen.chat_photo_size : R.dimen.chat_artwork_small;
        // Inclusive-start bounds let the span grow to cover text inserted at its start.
        artwork.setSpan(new ReceivedPhotoImageSpan(view, reference, picasso,
                        sizeRes, sizeRes),
                0, artwork.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        output.append(artwork);
    }

}
