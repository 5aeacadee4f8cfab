/*
 * Keeps message elements in insertion order and walks them two ways. accept hands each element to
 * a Visitor, which then calls back the matching visit method. serialize cuts the list into lines
 * at each break and lets RichContentXMLSerializer write each line's range. The field is final, so
 * the list itself is never replaced.
 */
package com.welteria.android.core.chat;

import com.welteria.android.core.api.backend.model.ArtworkInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A chat message made of text, line breaks, artworks and photos, in order. It is Serializable so a
 * half-written message survives in saved instance state; serialize() gives the markup that
 * RichContentMessageParser reads back.
 */
public class RichContent implements Serializable {

    public final List<Element> elements = new ArrayList<Element>();

    /**
     * Appends without any check, so null or duplicate elements go in as given.
     */
    public final void add(Element element) {
        elements.add(element);
    }

    /**
     * Visits every element in order.
     */
    public final void accept(Visitor visitor) {
        for (Element element : elements) {
            // Each element picks its own visit method, so adding an element type also means adding
            // a method to Visitor.
            element.accept(visitor);
        }
    }

    /**
     * One {@code <p>...</p>} per line: each line runs up to and including its line break, and the
     * last line ends with the last element. Empty content gives an empty string.
     */
    public final String serialize() {
        StringBuilder builder = new StringBuilder();
        int currentIndex = 0;
        // Example: [text a, break, text b] first gives the range 0 to 1, which includes the break.
        // currentIndex 2 then finds no break and gives the range 2 to 2, so the output has two
        // paragraphs. [text a, break] gives one paragraph and no empty one after it.
        while (currentIndex < elements.size()) {
            // The loop moves forward only if the returned index is -1 or at least currentIndex.
            int newLineIndex = RichContentXMLSerializer.indexOfNewLine(currentIndex, elements);
            // Both ends of a range are inclusive, hence size minus 1 when no break follows.
            int lastIndex = newLineIndex == -1 ? elements.size() - 1 : newLineIndex;
            builder.append("<p>");
            RichContentXMLSerializer.serializeRange(currentIndex, lastIndex, elements, builder);
            builder.append("</p>");
            currentIndex = lastIndex + 1;
        }
        return builder.toString();
    }

    public interface Visitor {
        void visitText(TextElement textElement);

        /**
         * No element is passed, since a line break carries no data.
         */
        void visitNewLine();

        void visitArtwork(ArtworkElement artworkElement);

        void visitPhoto(PhotoElement photoElement);
    }

    public abstract static class Element implements Serializable {
        public abstract void accept(Visitor visitor);
    }

    public static class TextElement extends Element {
        public final String text;

        public TextElement(String text) {
            this.text = text;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitText(this);
        }
    }

    /**
     * All line breaks are equal, which the parser relies on to drop a trailing one.
     */
    public static class NewLineElement extends Element {
        @Override
        public void accept(Visitor visitor) {
            visitor.visitNewLine();
        }

        @Override
        public boolean equals(Object o) {
            // Comparing classes rather than using instanceof keeps a subclass of NewLineElement
            // unequal to a plain one.
            return o != null && getClass() == o.getClass();
        }

        @Override
        public int hashCode() {
            // A constant hash stays consistent with equals, since all instances are equal.
            return NewLineElement.class.hashCode();
        }
    }

    public static class ArtworkElement extends Element {
        public final ImageReference reference;

        public ArtworkElement(ImageReference reference) {
            this.reference = reference;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitArtwork(this);
        }
    }

    public static class PhotoElement extends Element {
        public final ImageReference reference;

        public PhotoElement(ImageReference reference) {
            this.reference = reference;
        }

        @Override
        public void accept(Visitor visitor) {
            visitor.visitPhoto(this);
        }
    }

    /**
     * An image in a message: the artwork's or photo's id, its url and size in pixels, and whether
     * it is private (1) or public (0).
     */
    public static class ImageReference implements Serializable {
        public final long id;
        public final String url;
        public final int width;
        public final int height;
        public final int isPrivate;

        public ImageReference(long id, String url, int width, int height, int isPrivate) {
            this.id = id;
            this.url = url;
            this.width = width;
            this.height = height;
            this.isPrivate = isPrivate;
        }

        public static ImageReference fromArtwork(ArtworkInfo info) {
            // The boolean becomes 1 for private and 0 for public; the other fields are copied as
            // they are.
            return new ImageReference(info.id, info.url, info.width, info.height, info.isPrivate ? 1 : 0);
        }
    }
}
