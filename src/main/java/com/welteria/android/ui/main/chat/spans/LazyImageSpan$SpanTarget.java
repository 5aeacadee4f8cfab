/*
 * Receives the Picasso result for a LazyImageSpan. It swaps the span's placeholder for the loaded
 * bitmap, runs the span's hook and asks the host view to redraw.
 */
package com.welteria.android.ui.main.chat.spans;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

class LazyImageSpan$SpanTarget implements Target {

    final LazyImageSpan span;

    LazyImageSpan$SpanTarget(final LazyImageSpan span) {
        this.span = span;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
        span.drawable = new BitmapDrawable(span.view.getContext().getResources(), bitmap);
        // The new bounds replace the placeholder's bounds, so the span's getSize and draw use the
        // bitmap's own size from now on.
        span.drawable.setBounds(0, 0, span.drawable.getIntrinsicWidth(),
                span.drawable.getIntrinsicHeight());
        span.onBitmapLoaded((BitmapDrawable) span.drawable);
        // postInvalidate queues the redraw so the view picks up the new drawable on its next draw.
        span.view.postInvalidate();
    }

    @Override
    public final void onBitmapFailed(final Drawable errorDrawable) {

    }

    @Override
    public final void onPrepareLoad(final Drawable placeHolderDrawable) {
    }
}
