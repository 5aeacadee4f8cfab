/*
 * Callback contract that the chat message views use to pass picture taps and image-reference taps
 * to their host, and to get the artwork repository from it.
 */
package com.welteria.android.ui.main.chat.view;

import com.welteria.android.core.artwork.ArtworkRepository;
import com.welteria.android.core.chat.RichContent;

public interface ArtworkLinkMovementMethod$OnPictureClickedListener {
    void onPictureClicked(long artworkId);
    void onImageReferenceClicked(RichContent.ImageReference reference);
    ArtworkRepository getArtworkRepository();
}
