/*
 * Reserves a fixed-size blank box in text and then draws an image there once Picasso delivers it.
 * The constructor starts the load into a SpanTarget, which sets drawable and calls onBitmapLoaded.
 * Until then, getSize and draw use the transparent placeholder.
 */
package com.welteria.android.ui.main.chat.spans;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.style.ReplacementSpan;
import android.view.View;

import com.squareup.picasso.RequestCreator;

public class LazyImageSpan extends ReplacementSpan {

    /**
     * This hook does nothing here. Subclasses use it to tune the drawable after it loads.
     */
    protected void onBitmapLoaded(BitmapDrawable drawable) {

    }

    // region Fields
    final View view;
    /**
     * The target is held in a field because Picasso keeps only a weak reference to targets.
     * Without this field, the target could be collected before the image arrives.
     */
    private final LazyImageSpan$SpanTarget target;
    private ShapeDrawable placeholder;
    /**
     * Stays null until the image loads.
     */
    Drawable drawable = null;
    // endregion

    public LazyImageSpan(
            final View view, final int width, final int height, final RequestCreator requestCreator) {
        this.view = view;
        // transparent placeholder until the image is loaded
        placeholder = new ShapeDrawable(new RectShape());
        placeholder.getPaint().setColor(Color.TRANSPARENT);
        placeholder.setBounds(0, 0, width, height);
        target = new LazyImageSpan$SpanTarget(this);
        // The bitmap is resized to the same box the placeholder reserved.
        requestCreator
                .resize(width, height)
                .into(target);
    }

    // region SpannableString
    @Override
    public int getSize(
            final Paint paint, final CharSequence text, final int start, final int end,
            final Paint.FontMetricsInt fm) {
        Drawable d = getCurrentDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // Setting ascent to minus the drawable height and descent to 0 makes the line tall
            // enough to hold the whole image above the baseline.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        // The span's width is the drawable's right bound.
        return rect.right;
    }

    @Override
    public void draw(
            final Canvas canvas, final CharSequence text, final int start, final int end,
            final float x, final int top, final int y, final int bottom, final Paint paint) {
        Drawable current = getCurrentDrawable();
        canvas.save();

        // Aligns the drawable's bottom with the line bottom. Example: bottom 120 and drawable
        // height 80 translate by 40.
        int transY = bottom - current.getBounds().bottom;

        canvas.translate(x, transY);
        current.draw(canvas);
        // Restoring the canvas keeps the translation from affecting the text drawn after the span.
        canvas.restore();

    }

    private Drawable getCurrentDrawable() {
        return drawable != null ? drawable : placeholder;
    }
    // endregion
}
