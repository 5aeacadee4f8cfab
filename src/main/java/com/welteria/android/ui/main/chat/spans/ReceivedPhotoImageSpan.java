/*
 * Shows a photo from a message as a lazy span, sized to keep the photo's aspect ratio within the
 * given dimension resources. It keeps the reference for later use by callers.
 */
package com.welteria.android.ui.main.chat.spans;

import android.view.View;

import com.welteria.android.core.chat.RichContent;
import com.squareup.picasso.Picasso;

public class ReceivedPhotoImageSpan extends LazyImageSpan {

    public RichContent.ImageReference reference;

    public ReceivedPhotoImageSpan(
            final View view, final RichContent.ImageReference reference,
            final Picasso picasso, final int maxHeight, final int maxWidth) {
        // The longer side of the photo gets the full size and the shorter side is scaled down in
        // proportion. Example: with both resources at 200 px, a 300x600 photo gives width
        // 200/600*300 = 100 and height 200, and a square photo gives 200x200.
        super(view, reference.width <= reference.height
                ? (int)((double)view.getContext().getResources()
                .getDimensionPixelOffset(maxWidth) /
                reference.height * reference.width )
                :
                view.getContext().getResources().getDimensionPixelOffset(maxHeight),
                reference.height <= reference.width
                        ? (int)((double)view.getContext().getResources()
                        .getDimensionPixelOffset(maxHeight) /
                        reference.width * reference.height)
                        : view.getContext().getResources().getDimensionPixelOffset(maxWidth),
                picasso.load(reference.url).resizeDimen(maxHeight, maxWidth).centerInside());
        this.reference = reference;
    }
}
