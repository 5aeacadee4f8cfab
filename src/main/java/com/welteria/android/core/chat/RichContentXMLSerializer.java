/*
 * Helpers that find new-line elements in an element list and write a range of elements as XML.
 */
package com.welteria.android.core.chat;

import java.util.List;

public class RichContentXMLSerializer {

    static void serializeRange(int currentIndex, int newLineIndex, List<RichContent.Element> elements, StringBuilder builder) {
        RichContentXMLSerializer$XMLSerializerVisitor xmlSerializerVisitor = new RichContentXMLSerializer$XMLSerializerVisitor();
        // Both bounds are inclusive, so the new-line element itself is visited even though it adds
        // no markup; a newLineIndex below currentIndex writes nothing.
        for (int i = currentIndex; i <= newLineIndex; i++) {
            RichContent.Element element = elements.get(i);
            element.accept(xmlSerializerVisitor);
        }
        builder.append(xmlSerializerVisitor.builder);
    }

    static int indexOfNewLine(int start, List<RichContent.Element> elements) {
        for (int i = start; i < elements.size(); i++) {
            RichContent.Element element = elements.get(i);
            if (element instanceof RichContent.NewLineElement) {
                return i;
            }
        }
        // Returns -1 when no new line lies at or after start, as for [Text, Artwork] searched from
        // 0.
        return -1;
    }
}
