/*
 * Renders RichContent into text for an editable field. Each artwork becomes placeholder text
 * covered by an ArtworkImageSpan, built from a bitmap loaded synchronously. Photo elements produce
 * no output.
 */
package com.welteria.android.ui.main.chat.spans;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.welteria.android.core.chat.RichContent;
import com.welteria.android.ui.main.artworks.ArtworkRenderer;
import com.welteria.android.ui.rx.PicassoObservable;

import rx.observables.BlockingObservable;

public class EditTextRichContentSpansRenderer extends BaseRichContentSpansRenderer {

    // region Fields
    private final ArtworkRenderer artworkRenderer;
    private final Context context;
    // endregion

    public EditTextRichContentSpansRenderer(
            final ArtworkRenderer artworkRenderer, final Context context) {
        this.artworkRenderer = artworkRenderer;
        this.context = context;
    }

    // region Visitor
    @Override
    protected final void renderArtwork(final RichContent.ImageReference reference,
            final boolean big) {
        // Blocks the calling thread until the request emits its first bitmap. first() fails if the
        // observable completes without emitting one.
        final Bitmap bitmap = BlockingObservable.from(PicassoObservable.toObservable(
                artworkRenderer.createImageRequest(reference))).first();
        // The span covers this whole placeholder text, so the text's length sets the span range,
        // and the text itself is only visible if the image is not drawn.
        final String text = " (artwork " + reference.id + ") ";
        final SpannableString artwork = new SpannableString(text);
        final ImageSpan imageSpan =
                new ArtworkImageSpan(bitmap, context, reference, big);
        // With exclusive bounds, characters typed at either edge of the placeholder are not
        // absorbed into the span.
        artwork.setSpan(imageSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        output.append(artwork);
    }

    @Override
    protected final void renderPhoto(final RichContent.ImageReference reference) {
        // photos are ignored
    }
    // endregion
}
