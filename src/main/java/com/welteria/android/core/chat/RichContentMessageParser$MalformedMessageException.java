/*
 * Checked exception thrown by RichContentMessageParser.parse, carrying the underlying parse or
 * read failure as its cause.
 */
package com.welteria.android.core.chat;

public class RichContentMessageParser$MalformedMessageException extends Exception {
    public RichContentMessageParser$MalformedMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
