/*
 * Background task that writes one bitmap as PNG to a given file path off the main thread.
 * doInBackground opens the file, compresses into it and closes it. Exceptions are logged and
 * swallowed after closing the stream, while any other throwable closes the stream and is rethrown.
 */
package com.welteria.android.ui.draw;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;

import timber.log.Timber;

class WorkInProgressPersister$1 extends AsyncTask {
    
    final Bitmap bitmap;
    
    final String path;
    
    final WorkInProgressPersister persister;
    
    WorkInProgressPersister$1(WorkInProgressPersister persister, String path, Bitmap bitmap) {
        this.persister = persister;
        this.path = path;
        this.bitmap = bitmap;
    }
    
    @Override
    protected Object doInBackground(Object[] params) {
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(this.path);
            // PNG is lossless, so the quality value 90 is ignored by compress.
            this.bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            try {
                stream.close();
            } catch (Throwable ignored) {
            }
        } catch (Exception e) {
            Timber.d(e, "Error saving work in progress.");
            // The stream is null when the FileOutputStream constructor itself threw, so there is
            // nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable t) {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable ignored) {
                }
            }
            throw t;
        }
        // The task has no result to report.
        return null;
    }
}
