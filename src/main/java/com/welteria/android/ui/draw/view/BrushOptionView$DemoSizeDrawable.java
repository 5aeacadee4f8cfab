/*
 * Drawable that fills a solid black square from the top-left corner, used to preview a brush size
 * in pixels.
 */
package com.welteria.android.ui.draw.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class BrushOptionView$DemoSizeDrawable extends Drawable {
    private final Paint paint;
    private final float size;

    BrushOptionView$DemoSizeDrawable(float size) {
        this.size = size;

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        // The square ignores the drawable's bounds. A size of 8 fills (0,0) to (8,8) even when the
        // host view is larger.
        canvas.drawRect(0, 0, size, size, paint);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter cf) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
