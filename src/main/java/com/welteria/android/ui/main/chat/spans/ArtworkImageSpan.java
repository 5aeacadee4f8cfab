/*
 * Provides an image span for artworks placed in editable chat text. It draws a square copy of the
 * bitmap, scaled to the big or small chat artwork dimension. It keeps the unscaled bitmap, the
 * context and the image reference, so the span can be rebuilt at the other size.
 * RichContentFromSpannableParser reads the reference back from the span.
 */
package com.welteria.android.ui.main.chat.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.dapper.welteria.R;
import com.welteria.android.core.chat.RichContent;

public class ArtworkImageSpan extends ImageSpan {


    private final Bitmap bitmap;
    private final Context context;
    final RichContent.ImageReference reference;

    public ArtworkImageSpan(
            final Bitmap bitmap, final Context context,
            final RichContent.ImageReference reference, final boolean big) {
        // Width and height both use one dimension, so a non-square source is stretched to a
        // square. Passing false turns off filtering during scaling.
        super(
                context,
                Bitmap.createScaledBitmap(bitmap, getArtworkSize(context, big),
                        getArtworkSize(context, big), false));
        this.bitmap = bitmap;
        this.reference = reference;
        this.context = context;
    }

    // region Helpers
    private static int getArtworkSize(final Context context, final boolean big) {
        return context.getResources().getDimensionPixelOffset(
                big ? R.dimen.chat_artwork_big : R.dimen.chat_artwork_small);
    }

    // endregion

    public ArtworkImageSpan(final ArtworkImageSpan span, final boolean big) {
        // The rebuilt span rescales the kept original bitmap, not the copy that was already
        // scaled.
        this(span.bitmap, span.context, span.reference, big);
    }
}
