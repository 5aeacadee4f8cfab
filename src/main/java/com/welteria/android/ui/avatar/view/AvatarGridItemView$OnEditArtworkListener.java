/*
 * Callback through which a grid item hands its artwork up for editing.
 */
package com.welteria.android.ui.avatar.view;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

public interface AvatarGridItemView$OnEditArtworkListener {
  void onEditArtwork(ArtworkInfo artwork);
}
