/*
 * Stand-in for the app's backend REST server (shared/backend-api.md): reads the multipart/form-data
 * body of the S3-style upload POST (the app's ArtworkUploadService sends the policy fields, a
 * Content-Type field, then the PNG as "file").
 */
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a multipart/form-data body into named parts by scanning the raw bytes for "--" followed
 * by the boundary taken from the Content-Type header. For each part it reads the
 * Content-Disposition name and the Content-Type, then copies the bytes from after the blank header
 * line up to the next delimiter, dropping the CRLF just before it. Parsing ends at a delimiter
 * followed by "--". Malformed input throws IllegalArgumentException, and parts without a name are
 * skipped.
 */
final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(\"?)([^\";]+)\\1");
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");

    private Multipart() {
    }

    /** One form part: its Content-Type header (or null) and its bytes. */
    record Part(String contentType, byte[] data) {
        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    /** Parts by field name, in the order sent (a repeated name keeps its first part). */
    static Map<String, Part> parse(byte[] body, String contentType) {
        Matcher boundaryMatch = BOUNDARY.matcher(contentType == null ? "" : contentType);
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")
                || !boundaryMatch.find()) {
            throw new IllegalArgumentException("Expected multipart/form-data with a boundary.");
        }
        byte[] delimiter = ("--" + boundaryMatch.group(2)).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = indexOf(body, delimiter, 0);
        if (at < 0) {
            throw new IllegalArgumentException("Multipart boundary not found in the body.");
        }
        while (true) {
            at += delimiter.length;
            if (at + 1 < body.length && body[at] == '-' && body[at + 1] == '-') {
                break;   // closing delimiter
            }
            at = skipLineBreak(body, at);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), at);
            int next = indexOf(body, delimiter, at);
            if (headersEnd < 0 || next < 0 || headersEnd > next) {
                throw new IllegalArgumentException("Malformed multipart part.");
            }
            String name = null;
            String partType = null;
            for (String line : new String(body, at, headersEnd - at, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String header = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = line.substring(colon + 1).trim();
                if (header.equals("content-disposition")) {
                    Matcher nameMatch = NAME.matcher(";" + value);
                    name = nameMatch.find() ? nameMatch.group(1) : null;
                } else if (header.equals("content-type")) {
                    partType = value;
                }
            }
            int dataStart = headersEnd + 4;
            int dataEnd = next;
            if (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') {
                dataEnd -= 2;
            }
            byte[] data = new byte[dataEnd - dataStart];
            System.arraycopy(body, dataStart, data, 0, data.length);
            if (name != null) {
                parts.putIfAbsent(name, new Part(partType, data));
            }
            at = next;
        }
        return parts;
    }

    private static int skipLineBreak(byte[] body, int at) {
        if (at < body.length && body[at] == '\r') {
            at++;
        }
        if (at < body.length && body[at] == '\n') {
            at++;
        }
        return at;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
