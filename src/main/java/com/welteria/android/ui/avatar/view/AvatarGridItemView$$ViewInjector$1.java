/*
 * Click listener for a grid item's edit action; on each click it passes the item's current artwork
 * to editArtworkListener, and does nothing when no listener is set.
 */
package com.welteria.android.ui.avatar.view;

import android.view.View;

final class AvatarGridItemView$$ViewInjector$1 implements View.OnClickListener {
  final AvatarGridItemView itemView;

  AvatarGridItemView$$ViewInjector$1(AvatarGridItemView itemView) {
    this.itemView = itemView;
  }

  @Override public final void onClick(View view) {
    if (itemView.editArtworkListener != null) {
      itemView.editArtworkListener.onEditArtwork(itemView.artwork);
    }
  }
}
