package com.welteria.android.ui.draw.save;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.dapper.welteria.R;
import com.welteria.android.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Saves the consumer's bitmap as a PNG in a "WelteRia" folder under the public Pictures
 * directory, then asks the media scanner to index the file.
 */
public class GalleryArtworkSaveStrategy implements ArtworkSaveStrategy {

    private final Context context;
    /**
     * Must be set before start() runs, because start() reads both the bitmap and the observer from
     * it.
     */
    public ArtworkSaveStrategyFactory$SaveStrategyConsumer consumer;

    @Inject
    public GalleryArtworkSaveStrategy(Context context) {
        this.context = context;
    }

    @Override
    public void start() {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dir = new File(path, "WelteRia");

        // mkdir() returns false when the folder already exists, so the isDirectory() check lets an
        // existing folder through; only a folder that is missing and cannot be created stops the
        // save.
        if (!dir.mkdir() && !dir.isDirectory()) {
            String message = "Error creating image folder.";
            Timber.d(message);
            consumer.getObserver().onError(new IOException(message));
        } else {
            // Prepare the artwork file
            File artworkFile = new File(dir, "WelteRia-artwork-" + DateUtils.getTimestamp() + ".png");
            try {
                FileOutputStream fos = new FileOutputStream(artworkFile);
                Bitmap artworkBitmap = consumer.getBitmap();
                // The quality value has no effect for PNG, which is lossless.
                artworkBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                String artworkPath = artworkFile.toString();

                // Prepare intent to tell the media scanner to scan the artwork file,
                // so it's discoverable by galleries on the user's device
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File f = new File(artworkPath);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                context.sendBroadcast(mediaScanIntent);

            } catch (Exception e) {
                String message = "Error saving image.";
                Timber.d(message, e);
                // Nothing was saved, so the observer gets the error and no success.
                consumer.getObserver().onError(e);
                return;
            }

            Toast.makeText(context, context.getString(R.string.notification_image_saved_to_gallery), Toast.LENGTH_SHORT).show();
            // Unlike the remote strategies, which deliver an ArtworkInfo, this strategy passes
            // null to the observer.
            consumer.getObserver().onSuccess(null);
        }
    }

    /**
     * The whole save runs synchronously inside start(), so there is nothing to cancel, persist or
     * observe.
     */
    @Override
    public void cancel()
    {

    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void setProgressObserver(ArtworkSaveStrategy$SaveProgressObserver observer) {

    }
}
