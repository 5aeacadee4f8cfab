/*
 * Turns an Editable that holds ArtworkImageSpans back into RichContent. It splits the text into
 * lines and, within each line, emits the text around every span in position order, with an artwork
 * element for each span. A newline element goes between lines.
 */
package com.welteria.android.ui.main.chat.spans;

import android.text.Editable;

import com.welteria.android.core.chat.RichContent;

import java.util.Arrays;

public class RichContentFromSpannableParser {

    public static RichContent fromEditable(final Editable editable) {
        // Null means there are no artworks, so callers can send the text as plain content.
        if (!hasArtworkSpans(editable)) {
            return null;
        }
        final RichContent richContent = new RichContent();
        // split drops trailing empty strings. Example: for "a\n\n" the array is just "a", and a
        // single newline element follows it.
        final String[] lines = editable.toString().split("\n");
        int lineStart = 0;
        for (final String line : lines) {
            final int lineEnd = lineStart + line.length();
            // Span positions are absolute in the Editable. lineStart and lineEnd map each line
            // back onto those positions.
            final ArtworkImageSpan[] spans =
                    editable.getSpans(lineStart, lineEnd, ArtworkImageSpan.class);
            // getSpans gives the spans in the order they were added; the line needs them by
            // position.
            Arrays.sort(spans, (a, b) -> editable.getSpanStart(a) - editable.getSpanStart(b));
            if (spans.length == 0) {
                richContent.add(new RichContent.TextElement(line));
            } else {
                int textStart = 0;
                for (final ArtworkImageSpan span : spans) {
                    // Positions are made relative to the line, so they can index into line with
                    // substring.
                    final int imgStart = editable.getSpanStart(span) - lineStart;
                    final int imgEnd = editable.getSpanEnd(span) - lineStart;
                    // The text before the span is added only when it is not empty. Example: "hi",
                    // then the span, then "ok" gives text "hi", the artwork and text "ok".
                    if (textStart < imgStart) {
                        richContent.add(new RichContent.TextElement(line.substring(textStart, imgStart)));
                    }
                    richContent.add(new RichContent.ArtworkElement(span.reference));
                    // The span's placeholder text is skipped, so it never appears as text in the
                    // result.
                    textStart = imgEnd;
                }
                if (textStart < line.length()) {
                    richContent.add(new RichContent.TextElement(line.substring(textStart)));
                }
            }
            // Adding one skips the newline character that split removed.
            lineStart = lineEnd + 1;
            // A newline element is added only when more text follows in the Editable.
            if (lineStart < editable.length()) {
                richContent.add(new RichContent.NewLineElement());
            }
        }
        return richContent;
    }

    public static boolean hasArtworkSpans(final Editable editable) {
        // Checks the whole text for at least one artwork span.
        return editable.getSpans(0, editable.toString().length(), ArtworkImageSpan.class)
                .length != 0;
    }
}
