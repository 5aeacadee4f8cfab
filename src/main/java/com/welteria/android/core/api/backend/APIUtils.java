package com.welteria.android.core.api.backend;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class APIUtils {

    private APIUtils() {
    }

    /**
     * Uses a day-only pattern, so any time of day is dropped when formatting. SimpleDateFormat is
     * not thread-safe, so both methods hold the class lock while using it.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static synchronized String formatDate(Date date) {
        return date == null ? null : dateFormat.format(date);
    }

    /**
     * Null passes through as null. Malformed text surfaces as an unchecked RuntimeException.
     */
    public static synchronized Date parseDate(String dateText) {
        try {
            return dateText == null ? null : dateFormat.parse(dateText);
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
