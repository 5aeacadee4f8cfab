package com.welteria.android.ui.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import javax.inject.Inject;

public class WorkInProgressPersister {

    final Context context;

    @Inject
    public WorkInProgressPersister(Context context) {
        this.context = context;
    }

    /**
     * Returns null if the file cannot be decoded. This method does not use the context.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
