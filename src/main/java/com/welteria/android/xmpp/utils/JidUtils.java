/*
 * Holds a single static helper that reads the numeric user id out of a jid with Smack's
 * StringUtils.parseName. The class cannot be instantiated.
 */
package com.welteria.android.xmpp.utils;

import org.jivesoftware.smack.util.StringUtils;

/**
 * The backend issues jids whose local part is the numeric user id ("42@host" is user 42).
 */
public final class JidUtils {

    private JidUtils() {
    }

    /**
     * Returns the user id in the jid's local part, or -1 for a null jid or a local part that is not
     * a number.
     */
    public static long extractId(String jid) {
        if (jid == null) {
            return -1;
        }
        try {
            // parseName takes the text before '@'. For example "42@host/res" gives "42" and so 42,
            // while "ann@host" makes parseLong throw and the method returns -1.
            return Long.parseLong(StringUtils.parseName(jid));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
