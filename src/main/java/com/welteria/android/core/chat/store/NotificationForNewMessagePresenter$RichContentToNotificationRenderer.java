package com.welteria.android.core.chat.store;

import com.welteria.android.core.chat.RichContent;

/**
 * Builds notification text from rich content. Only text elements contribute; photo, artwork and
 * line breaks add nothing.
 */
class NotificationForNewMessagePresenter$RichContentToNotificationRenderer implements RichContent.Visitor {
    StringBuilder builder;
    final NotificationForNewMessagePresenter presenter;

    NotificationForNewMessagePresenter$RichContentToNotificationRenderer(NotificationForNewMessagePresenter presenter) {
      this.presenter = presenter;
    }

    @Override public final void visitText(RichContent.TextElement text) {
      // builder must be assigned before the first visit. Each text gets a trailing space, so "hi"
      // then "there" yields "hi there ".
      builder.append(text.text).append(" ");
    }

    @Override public final void visitPhoto(RichContent.PhotoElement photoElement) {

    }

    @Override public final void visitArtwork(RichContent.ArtworkElement artworkElement) {

    }

    @Override public final void visitNewLine() {

    }
  }
