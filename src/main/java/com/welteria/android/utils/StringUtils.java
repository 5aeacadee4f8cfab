/*
 * Static helpers that normalize user-facing and received text, all treating null as an empty
 * string instead of throwing.
 */
package com.welteria.android.utils;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * Splits a comma-separated list, trimming each entry and dropping empty ones: "cat, sky,,"
     * gives [cat, sky]. Null or blank input gives an empty list.
     */
    public static List<String> splitCommaSeparated(String text) {
        List<String> result = new ArrayList<String>();
        if (text == null) {
            return result;
        }
        // split drops trailing empty pieces, and blank pieces are dropped after trimming, so " , "
        // gives an empty list.
        for (String part : text.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                result.add(trimmed);
            }
        }
        return result;
    }

    /**
     * Text fit to show to the user: null becomes an empty string, surrounding whitespace is
     * dropped.
     */
    public static String toDisplayString(String text) {
        return nullToEmpty(text).trim();
    }

    /**
     * A name in one canonical form: trimmed, inner runs of whitespace collapsed to one space,
     * null as an empty string. "  Ann   Marie " gives "Ann Marie".
     */
    public static String normalize(String text) {
        // The pattern matches tabs and line breaks as well, so a tab between words also becomes
        // one space.
        return nullToEmpty(text).trim().replaceAll("\\s+", " ");
    }

    /**
     * Shared by toDisplayString and normalize.
     */
    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /**
     * Text as received from the outside: null becomes an empty string and control characters
     * other than tab and line breaks are removed.
     */
    public static String sanitize(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // isISOControl covers U+0000–U+001F and U+007F–U+009F. Of those, only tab, line feed
            // and carriage return are kept, so a NUL or an escape character is dropped.
            if (!Character.isISOControl(c) || c == '\t' || c == '\n' || c == '\r') {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
