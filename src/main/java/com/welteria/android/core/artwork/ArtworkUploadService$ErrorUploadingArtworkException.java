/*
 * Unchecked error for a failed upload, carrying the HTTP response it came from along with the
 * message and, in the second form, the underlying cause.
 */
package com.welteria.android.core.artwork;

import com.squareup.okhttp.Response;

public class ArtworkUploadService$ErrorUploadingArtworkException extends RuntimeException {
    private final Response response;

    public ArtworkUploadService$ErrorUploadingArtworkException(final String aMessage, final Response aResponse) {
        super(aMessage);
        response = aResponse;
    }

    public ArtworkUploadService$ErrorUploadingArtworkException(final String aMessage,
                    final Throwable aCause,
                    final Response aResponse) {
        super(aMessage, aCause);
        response = aResponse;
    }
}
