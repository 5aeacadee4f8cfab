/*
 * Static helper that turns dp values into pixels through the platform's TypedValue and the
 * context's display metrics.
 */
package com.welteria.android.utils;

import android.content.Context;
import android.util.TypedValue;

public class SizeUtils {

    private SizeUtils() {
    }

    /**
     * Converts density-independent pixels to pixels for the context's display: dp × density, so
     * 4 dp is 8 px at density 2.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
