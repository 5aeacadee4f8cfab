/*
 * Keeps pixel edges sharp by stripping smoothing from bitmap drawables before handing them to the
 * standard ImageView; other drawable types pass through untouched.
 */
package com.welteria.android.ui.common.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView subclass that disables all bitmap filtering.
 * Useful for pixel art.
 */
public class PixelArtImageView extends ImageView {

    public PixelArtImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // A null drawable fails this check and goes straight to the superclass.
        if (drawable instanceof BitmapDrawable) {
            drawable.setFilterBitmap(false);
            drawable.setDither(false);
            ((BitmapDrawable) drawable).setAntiAlias(false);
        }
        super.setImageDrawable(drawable);
    }
}
