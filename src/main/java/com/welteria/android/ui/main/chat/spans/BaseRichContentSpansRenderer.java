/*
 * Walks RichContent as a visitor and appends text, newlines and image spans into one shared
 * builder. Subclasses supply the spans for photos and artworks. render runs the walk and then
 * hands the builder over, replacing it with a fresh one, so one render must finish before the next
 * begins.
 */
package com.welteria.android.ui.main.chat.spans;

import android.text.SpannableStringBuilder;

import com.welteria.android.core.chat.RichContent;

public abstract class BaseRichContentSpansRenderer implements RichContent.Visitor {

    protected SpannableStringBuilder output = new SpannableStringBuilder();
    private boolean artworkOnly;

    // region Visitor
    @Override
    public final void visitText(final RichContent.TextElement element) {
        output.append(element.text);
    }


    @Override
    public final void visitNewLine() {
        output.append('\n');
    }

    @Override
    public final void visitPhoto(final RichContent.PhotoElement element) {
        renderPhoto(element.reference);
    }

    @Override
    public final void visitArtwork(final RichContent.ArtworkElement element) {
       renderArtwork(element.reference, artworkOnly);
    }

    public final CharSequence render(final RichContent richContent) {
        if (richContent == null) {
            // Null content renders as an empty string and leaves the builder untouched.
            return "";
        }
        // The flag is true only when the content is a single artwork element. visitArtwork passes
        // it on as the big flag.
        artworkOnly = richContent.elements.size() == 1 &&
                (richContent.elements.get(0) instanceof RichContent.ArtworkElement);
        richContent.accept(this);
        // Swapping in a new builder means the next render starts empty and cannot change the text
        // that was returned.
        final SpannableStringBuilder spans = output;
        output = new SpannableStringBuilder();
        return spans;
    }
    // endregion

    // region Abstract
    protected abstract void renderPhoto(RichContent.ImageReference reference);

    protected abstract void renderArtwork(RichContent.ImageReference reference, boolean big);

    // endregion
}
