/*
 * Turns a chat message's markup fragment into a RichContent by walking XML pull-parser events.
 * Span start tags yield text elements, closing p tags yield new lines, and img tags in the
 * pixel:artwork or pixel:photo namespace yield artwork or photo elements. Those image elements are
 * built from the tag's data-id, src, width, height and private attributes. A trailing new line is
 * dropped at the end. Parse, read, number and null-pointer failures all surface as
 * RichContentMessageParser$MalformedMessageException.
 */
package com.welteria.android.core.chat;

import android.util.Xml;

import com.welteria.android.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class RichContentMessageParser {
    public static RichContent parse(String html) throws RichContentMessageParser$MalformedMessageException {
        // Stays null and is returned unchanged when html is null.
        RichContent richContent = null;
        if (html != null) {
            try {
                // wrap the fragment in a single root element so it parses as a document
                html = "<msg>" + html + "</msg>";
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(new ByteArrayInputStream(html.getBytes()), "UTF-8");
                richContent = new RichContent();
                while (true) {
                    // Each pass handles one event, and the checks below all look at the current
                    // event, which is one past what next() returned whenever a span was read.
                    switch (parser.next()) {
                        case XmlPullParser.END_DOCUMENT: {
                            // Example: "<p><span>Hi</span></p>" gives Text(Hi) then NewLine; the
                            // final NewLine is removed, so only the text remains.
                            int listLastIndex = richContent.elements.size() - 1;
                            if (!richContent.elements.isEmpty() && richContent.elements.get(listLastIndex).equals(new RichContent.NewLineElement())) {
                                richContent.elements.remove(listLastIndex);
                            }
                            return richContent;
                        }

                        default: {
                            if (isElementStart(parser, "span")) {
                                // Moves to the span's content event and takes its text; the span's
                                // own end tag is passed over on later iterations.
                                parser.next();
                                richContent.add(new RichContent.TextElement(StringUtils.sanitize(parser.getText())));
                            }

                            // Only closing p tags count, so a paragraph's line break is recorded
                            // after its contents.
                            boolean isNewLine = parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("p");
                            if (isNewLine) {
                                richContent.add(new RichContent.NewLineElement());
                            }

                            if (isElementStart(parser, "img")) {
                                // The namespace comes from the serializer's xmlns attribute; img
                                // tags in any other namespace are ignored.
                                if (parser.getNamespace().equals("pixel:artwork")) {
                                    // A missing or non-numeric data-id, width, height or private
                                    // attribute throws NumberFormatException, which is reported
                                    // below as a malformed message.
                                    richContent.add(new RichContent.ArtworkElement(new RichContent.ImageReference(
                                            Long.valueOf(parser.getAttributeValue(null, "data-id")),
                                            parser.getAttributeValue(null, "src"),
                                            Integer.parseInt(parser.getAttributeValue(null, "width")),
                                            Integer.parseInt(parser.getAttributeValue(null, "height")),
                                            Integer.parseInt(parser.getAttributeValue(null, "private"))
                                    )));
                                } else if (parser.getNamespace().equals("pixel:photo")) {
                                    richContent.add(new RichContent.PhotoElement(new RichContent.ImageReference(
                                            Long.valueOf(parser.getAttributeValue(null, "data-id")),
                                            parser.getAttributeValue(null, "src"),
                                            Integer.parseInt(parser.getAttributeValue(null, "width")),
                                            Integer.parseInt(parser.getAttributeValue(null, "height")),
                                            Integer.parseInt(parser.getAttributeValue(null, "private"))
                                    )));
                                }
                            }
                        }
                        break;
                    }
                }
            } catch (XmlPullParserException e) {
                throw new RichContentMessageParser$MalformedMessageException("Error parsing message.", e);
            } catch (IOException e) {
                throw new RichContentMessageParser$MalformedMessageException("Error reading message.", e);
            } catch (NumberFormatException e) {
                throw new RichContentMessageParser$MalformedMessageException("Error parsing message details", e);
            } catch (NullPointerException e) {
                // A NullPointerException from any step of the walk is reported as a malformed
                // message instead of escaping.
                throw new RichContentMessageParser$MalformedMessageException("Error parsing message - null", e);
            }
        }
        return richContent;
    }

    private static boolean isElementStart(XmlPullParser parser, String tagName) throws XmlPullParserException {
        // The event type is checked first, so getName is only called on start tags.
        return parser.getEventType() == XmlPullParser.START_TAG && parser.getName().equals(tagName);
    }
}
