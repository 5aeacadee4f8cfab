package com.welteria.android.ui.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import javax.inject.Inject;

public class WorkInProgressPersister {

    private static final String WIP_FILE_NAME = "work_in_progress.png";

    final Context context;

    @Inject
    public WorkInProgressPersister(Context context) {
        this.context = context;
    }

    /**
     * Writes the bitmap as PNG to the work-in-progress file on a background thread and returns the
     * file's path at once.
     */
    public String persist(Bitmap bitmap) {
        String path = new File(context.getFilesDir(), WIP_FILE_NAME).getAbsolutePath();
        new WorkInProgressPersister$1(this, path, bitmap).execute();
        return path;
    }

    /**
     * Returns null if the file cannot be decoded. This method does not use the context.
     */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
