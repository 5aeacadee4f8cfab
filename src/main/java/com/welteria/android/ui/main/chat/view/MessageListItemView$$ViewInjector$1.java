/*
 * Click listener attached to the avatar view; it forwards the item view's stored pictureId to its
 * pictureClickedListener and does nothing while that field is null.
 */
package com.welteria.android.ui.main.chat.view;

import android.view.View;

final class MessageListItemView$$ViewInjector$1 implements View.OnClickListener {
    final MessageListItemView targetView;

    MessageListItemView$$ViewInjector$1(MessageListItemView target) {
        targetView = target;
    }

    @Override
    public final void onClick(View view) {
        MessageListItemView itemView = targetView;
        if (itemView.pictureClickedListener != null) {
            itemView.pictureClickedListener.onPictureClicked(itemView.pictureId);
        }
    }
}
