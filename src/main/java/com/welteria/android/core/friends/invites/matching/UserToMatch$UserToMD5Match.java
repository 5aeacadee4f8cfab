/*
 * Derives a user's match hash as the lowercase hex MD5 digest of the value a subclass supplies,
 * returning null when that value is null.
 */
package com.welteria.android.core.friends.invites.matching;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import timber.log.Timber;

/**
 * Simple implementation of the user to match- calculates MD5 of a string.
 */
public abstract class UserToMatch$UserToMD5Match implements UserToMatch {
    protected abstract String getSourceValue();

    private static String computeMd5(String s) {
        if (s == null) {
            return null;
        }

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Encodes the string with the platform default charset before hashing.
            md.update(s.getBytes());

            byte byteData[] = md.digest();

            //convert the byte to hex format
            StringBuilder sb = new StringBuilder();
            for (byte byteDatum : byteData) {
                String hex = Integer.toHexString(0xff & byteDatum);
                // Pads single-digit bytes: 0x0A masks to 10, gives "a", and becomes "0a", so the
                // 16-byte digest yields 32 characters.
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }

                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Timber.d(e, "Error calculating md5.");
        }

        // Reached only when MD5 is unavailable; the empty string is non-null, so MatchingService's
        // filter keeps it.
        return "";
    }

    @Override
    public final String getMatchHash() {
        return computeMd5(getSourceValue());
    }
}
