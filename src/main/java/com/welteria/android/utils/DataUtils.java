/*
 * Static helper that splits form-encoded text and URL-decodes it into an ordered map.
 */
package com.welteria.android.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataUtils {

    private DataUtils() {
    }

    /**
     * Parses a form-encoded string such as "oauth_token=a&oauth_token_secret=b" into its decoded
     * key/value pairs. A key without "=" maps to an empty value; a repeated key keeps the last
     * value. Null or empty input gives an empty map.
     */
    public static Map<String, String> parseQueryString(String query) {
        // LinkedHashMap keeps the keys in the order they were first seen.
        Map<String, String> result = new LinkedHashMap<String, String>();
        if (query == null || query.isEmpty()) {
            return result;
        }
        // Empty pieces, as in "a=1&&b=2", are skipped.
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits, so "a=b=c" gives key a with value "b=c".
            int separator = pair.indexOf('=');
            String key = separator < 0 ? pair : pair.substring(0, separator);
            String value = separator < 0 ? "" : pair.substring(separator + 1);
            // URLDecoder also turns '+' into a space, so "q=a+b" gives "a b".
            result.put(decode(key), decode(value));
        }
        return result;
    }

    private static String decode(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new AssertionError(e);
        }
    }
}
