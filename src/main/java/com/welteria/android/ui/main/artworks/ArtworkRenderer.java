/*
 * Creates Picasso requests for artworks, chat images and avatars, and leaves the target to the
 * caller. Artwork and avatar requests go through createRequest, which turns an empty url into null
 * and adds the one PixelScaleTransformation sized from the artwork_render_size dimension. Chat
 * image requests skip that transformation.
 */
package com.welteria.android.ui.main.artworks;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dapper.welteria.R;
import com.welteria.android.core.api.backend.model.ArtworkInfo;
import com.welteria.android.core.chat.RichContent;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import javax.inject.Inject;

/**
 * Builds the Picasso requests for artworks and avatars. Artworks are tiny pixel images, so each
 * loaded bitmap is scaled up by a whole factor without filtering (as PixelArtImageView draws
 * them), which keeps its pixels sharp wherever it is drawn.
 */
public class ArtworkRenderer {

    private final Picasso picasso;
    /**
     * One instance serves every request. Its key holds maxSize, so Picasso caches scaled results
     * separately for each size.
     */
    private final PixelScaleTransformation pixelScale;

    @Inject
    public ArtworkRenderer(Context context, Picasso picasso) {
        this.picasso = picasso;
        // The dimension resource gives whole pixels for the current screen density, so the scaled
        // size differs between devices.
        this.pixelScale = new PixelScaleTransformation(
                context.getResources().getDimensionPixelSize(R.dimen.artwork_render_size));
    }

    public final RequestCreator createInfoRequest(ArtworkInfo artwork) {
        return createRequest(artwork.url);
    }

    /**
     * For the chat's image spans, which resize the picture to their own size: scaled up, it would
     * outgrow its span.
     */
    public final RequestCreator createImageRequest(RichContent.ImageReference reference) {
        return picasso.load(TextUtils.isEmpty(reference.url) ? null : reference.url);
    }

    /**
     * An id below 0 or no url means the user has no avatar: the request then only shows the
     * placeholder, which also stands in while loading and on failure.
     */
    public final RequestCreator renderAvatar(long avatarId, String avatarUrl) {
        // An id below zero wins over the url: avatarId -1 with a valid url still shows only the
        // placeholder.
        return createRequest(avatarId < 0 ? null : avatarUrl)
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder);
    }

    /**
     * Picasso refuses an empty path; a request without a url loads nothing.
     */
    private RequestCreator createRequest(String url) {
        return picasso.load(TextUtils.isEmpty(url) ? null : url).transform(pixelScale);
    }

    /**
     * Scales a bitmap up by the largest whole factor that keeps its longer side within maxSize,
     * copying pixels without filtering. Bitmaps at or above that size pass unchanged.
     */
    static final class PixelScaleTransformation implements Transformation {
        private final int maxSize;

        PixelScaleTransformation(int maxSize) {
            this.maxSize = maxSize;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // The factor is the largest whole multiple that fits. With maxSize 256, a 32x24 source
            // gives 256/32 = 8, so it becomes 256x192; a 200x200 source gives 1 and is returned as
            // is. The inner Math.max(1, ...) keeps a zero-sized bitmap from dividing by zero.
            int factor = maxSize / Math.max(1, Math.max(source.getWidth(), source.getHeight()));
            if (factor <= 1) {
                return source;
            }
            // filter=false copies each source pixel into a factor-by-factor block, so edges stay
            // hard instead of blurring.
            Bitmap scaled = Bitmap.createScaledBitmap(source, source.getWidth() * factor, source.getHeight() * factor, false);
            // Picasso expects the source to be recycled when a new bitmap is returned.
            if (scaled != source) {
                // createScaledBitmap may hand back the source itself, and recycling it then would
                // return a recycled bitmap.
                source.recycle();
            }
            return scaled;
        }

        @Override
        public String key() {
            // Picasso uses this key to tell transformed results apart in its cache, so it must
            // change whenever the output for a given maxSize changes.
            return "pixel-scale-" + maxSize;
        }
    }
}
