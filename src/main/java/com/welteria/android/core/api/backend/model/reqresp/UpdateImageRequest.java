/*
 * Request describing an image update: a new S3 key, width and height, title, tags and a privacy
 * flag.
 */
package com.welteria.android.core.api.backend.model.reqresp;

import android.text.TextUtils;

import java.util.Collection;

public class UpdateImageRequest {
    private final String newS3Key;
    private final int width;
    private final int height;
    private final String title;
    private final String tags;
    private final boolean isPrivate;

    public UpdateImageRequest(String newS3Key, int width, int height, String title, Collection<String> tags, boolean isPrivate) {
        this.newS3Key = newS3Key;
        this.width = width;
        this.height = height;
        this.title = title;
        // Tags are joined into one comma-separated string in the collection's iteration order, so
        // an unordered set of "cat" and "sky" may give "cat,sky" or "sky,cat".
        this.tags = TextUtils.join(",", tags);
        this.isPrivate = isPrivate;
    }
}
