/*
 * Static helpers that escape and unescape the five predefined XML entities, each in a single
 * left-to-right pass. unescapeXml(escapeXml(s)) gives s back for any s.
 */
package com.welteria.android.utils;

public class XMLUtils {

    private XMLUtils() {
    }

    /**
     * Replaces the five XML special characters with their entities, so the text can stand inside
     * an element or a quoted attribute. Null gives null.
     */
    public static String escapeXml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                // '&' is handled in the same pass as the other characters, so the entities written
                // here are never escaped again: "a<b" gives "a&lt;b".
                case '&':
                    builder.append("&amp;");
                    break;
                case '<':
                    builder.append("&lt;");
                    break;
                case '>':
                    builder.append("&gt;");
                    break;
                case '"':
                    builder.append("&quot;");
                    break;
                case '\'':
                    builder.append("&apos;");
                    break;
                default:
                    builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Reverses escapeXml: the five entities become their characters again, in one pass, so
     * "&amp;lt;" gives "&lt;". Anything else is kept as is. Null gives null.
     */
    public static String unescapeXml(String text) {
        if (text == null) {
            return null;
        }
        // The two arrays are parallel: entities[i] decodes to characters[i].
        String[] entities = {"&amp;", "&lt;", "&gt;", "&quot;", "&apos;"};
        char[] characters = {'&', '<', '>', '"', '\''};
        StringBuilder builder = new StringBuilder(text.length());
        int i = 0;
        outer:
        while (i < text.length()) {
            // At each '&' the entities are tried in turn. On a match the character is written and
            // the whole entity is skipped. A '&' that starts none of them, as in "&copy;", is
            // copied as it is, and scanning goes on from the next character.
            if (text.charAt(i) == '&') {
                for (int e = 0; e < entities.length; e++) {
                    if (text.startsWith(entities[e], i)) {
                        builder.append(characters[e]);
                        i += entities[e].length();
                        continue outer;
                    }
                }
            }
            builder.append(text.charAt(i));
            i++;
        }
        return builder.toString();
    }
}
