/*
 * Runs a one-shot flow. onCreate opens the system picker, and onActivityResult loads the chosen
 * image, which loadPhoto shrinks by a power-of-two sample size. pixelate then reduces its centered
 * square to a grid of averaged colors. Every path ends with setResult and then finish, so the
 * caller always gets a result code, and it gets a bitmap only on success.
 */
package com.welteria.android.ui.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.welteria.android.ui.base.BaseActivity;
import com.welteria.android.ui.draw.DrawUIModule;
import com.welteria.android.ui.draw.view.DrawView;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

/**
 * Lets the user pick a photo, pixelates its centered square to the drawing grid and returns the
 * result as a Bitmap extra under RESULT_PIXELATED. A cancelled pick, or a photo that cannot be
 * read, finishes with RESULT_CANCELED.
 */
public class PixelatePhotoActivity extends BaseActivity {

    public static final String RESULT_PIXELATED = "RESULT_PIXELATED";

    private static final int REQUEST_PICK_PHOTO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the picker is already open and its result comes to the new instance.
        if (savedInstanceState == null) {
            // GET_CONTENT with the openable category limits the picker to items that can be opened
            // as a stream, which loadPhoto needs.
            Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pickIntent, REQUEST_PICK_PHOTO);
            } catch (ActivityNotFoundException e) {
                // With no picker installed the screen has nothing to do, so it ends cancelled at
                // once.
                Timber.w(e, "No app to pick a photo with.");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_PHOTO) {
            return;
        }

        // Stays null on every failure path, and the check below turns that into RESULT_CANCELED.
        Bitmap pixelated = null;
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                Bitmap photo = loadPhoto(data.getData());
                if (photo != null) {
                    pixelated = pixelate(photo, DrawView.GRID_SIZE);
                }
            } catch (IOException | RuntimeException e) {
                // RuntimeException is caught too, so an error from the resolver or the decoder
                // ends the screen cancelled instead of crashing it.
                Timber.w(e, "Error reading the picked photo.");
            }
        }

        if (pixelated != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_PIXELATED, pixelated));
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Decodes the photo subsampled by a power of two, keeping its shorter side at least four times
     * the grid size, so large photos are never decoded in full.
     */
    private Bitmap loadPhoto(Uri uri) throws IOException {
        ContentResolver resolver = getContentResolver();

        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the dimensions, without allocating pixels, so that the sample
        // size can be chosen.
        bounds.inJustDecodeBounds = true;
        InputStream boundsStream = resolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(boundsStream, null, bounds);
        } finally {
            boundsStream.close();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        int shorterSide = Math.min(bounds.outWidth, bounds.outHeight);
        // Doubles the sample size while one more doubling still leaves the shorter side at or
        // above the threshold. With a threshold of 64, a 1000-pixel side goes to 2, 4 and 8, then
        // stops because 1000 / 16 = 62 is below 64, so about 125 pixels are decoded.
        while (shorterSide / (options.inSampleSize * 2) >= DrawView.GRID_SIZE * 4) {
            options.inSampleSize *= 2;
        }
        // The first stream is already consumed and closed, so the image is opened again for the
        // real decode.
        InputStream stream = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            stream.close();
        }
    }

    /**
     * Crops the centered square of the photo and averages it into gridSize x gridSize cells.
     */
    static Bitmap pixelate(Bitmap photo, int gridSize) {
        int side = Math.min(photo.getWidth(), photo.getHeight());
        if (side <= 0) {
            return null;
        }
        // These offsets center the square: a 400 × 300 photo gives side 300, left 50 and top 0.
        int left = (photo.getWidth() - side) / 2;
        int top = (photo.getHeight() - side) / 2;
        int[] pixels = new int[side * side];
        photo.getPixels(pixels, 0, side, left, top, side, side);

        int[] cells = new int[gridSize * gridSize];
        for (int y = 0; y < gridSize; y++) {
            // Cell edges come from integer division, so cell sizes differ by at most one pixel and
            // the cells cover the whole side. With side 100 and grid 16, cell 0 spans pixels 0–5
            // and cell 1 spans 6–11. The max keeps every cell at least one pixel wide when side is
            // smaller than the grid, so count is never zero.
            int y0 = y * side / gridSize;
            int y1 = Math.max(y0 + 1, (y + 1) * side / gridSize);
            for (int x = 0; x < gridSize; x++) {
                int x0 = x * side / gridSize;
                int x1 = Math.max(x0 + 1, (x + 1) * side / gridSize);
                // The sums are long so that a large cell cannot overflow them.
                long a = 0, r = 0, g = 0, b = 0;
                for (int sy = y0; sy < y1; sy++) {
                    for (int sx = x0; sx < x1; sx++) {
                        int pixel = pixels[sy * side + sx];
                        a += Color.alpha(pixel);
                        r += Color.red(pixel);
                        g += Color.green(pixel);
                        b += Color.blue(pixel);
                    }
                }
                int count = (y1 - y0) * (x1 - x0);
                cells[y * gridSize + x] = Color.argb((int) (a / count), (int) (r / count), (int) (g / count),
                        (int) (b / count));
            }
        }

        Bitmap result = Bitmap.createBitmap(gridSize, gridSize, Bitmap.Config.ARGB_8888);
        result.setPixels(cells, 0, gridSize, 0, 0, gridSize, gridSize);
        return result;
    }

    @Override
    public Object getModule() {
        return new DrawUIModule();
    }
}
